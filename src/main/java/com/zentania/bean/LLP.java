/*
 * One region with its list of sub-regions; toString returns only region_name, so anything rendered
 * through toString shows just the name.
 */
package com.zentania.bean;

import java.util.ArrayList;

public class LLP {
		/* "agency_id": "2",
	            "region_id": "1878",
	            "region_name": "\u5317\u4eac\u5e02",
	            "subarr" */
		public String agency_id;
		public String region_id;
		public String region_name;
		public ArrayList<LLPC> subarr;
		@Override
		public String toString() {
			return region_name;
		}
		
}
