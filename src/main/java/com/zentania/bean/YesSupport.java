/*
 * Holds two strings, xinming and souji, with accessors and a toString; the fields are declared
 * after the methods, which Java allows since member order does not affect lookup.
 */
package com.zentania.bean;

import java.io.Serializable;

public class YesSupport implements Serializable {

	private static final long serialVersionUID = -6107185400374294118L;

	public String getSouji() {
		return souji;
	}

	public String getXinming() {
		return xinming;
	}

	public void setSouji(String souji) {
		this.souji = souji;
	}

	public void setXinming(String xinming) {
		this.xinming = xinming;
	}

	private String xinming;
	private String souji;

	@Override
	public String toString() {
		return "YesSupport [xinming=" + xinming + ", souji=" + souji + "]";
	}

}
