/*
 * One sub-region entry; in the sample, subparent_id equals the parent LLP's region_id, and
 * toString returns only subregion_name.
 */
package com.zentania.bean;

public class LLPC {
	 /* "subagency_id": "236",
    "subregion_id": "2800",
    "subparent_id": "1878",
    "subregion_name": "\u4e1c\u57ce\u533a" */
	public String subagency_id;
	public String subregion_id;
	public String subparent_id;
	public String subregion_name;
	@Override
	public String toString() {
		return subregion_name;
	}
	
	
	
}
