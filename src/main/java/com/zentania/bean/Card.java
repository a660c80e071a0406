/*
 * Serializable bank card record with ten private string fields, each reached only through a getter
 * and setter pair. Each accessor returns or stores the reference unchanged, and no field is
 * computed from another, so whoever builds a Card must fill every field it needs.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 银行卡
 * 
 * 
 */
public class Card implements Serializable {
	private String ubid;
	private String picurl;
	private String bankname;
	private String carname;
	private String carid;
	private String brabankname;
	/**
	 * regionid and regionname are set independently, and nothing here keeps them consistent with
	 * each other or with citycode and provincecode.
	 */
	private String regionid;
	private String regionname;
	private String citycode;
	private String provincecode;

	public String getBankname() {
		return bankname;
	}

	public String getBrabankname() {
		return brabankname;
	}

	public String getCarid() {
		return carid;
	}

	public String getCarname() {
		return carname;
	}

	public String getCitycode() {
		return citycode;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public String getRegionid() {
		return regionid;
	}

	public String getRegionname() {
		return regionname;
	}

	public String getUbid() {
		return ubid;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBrabankname(String brabankname) {
		this.brabankname = brabankname;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}

	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}

	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}

	public void setUbid(String ubid) {
		this.ubid = ubid;
	}

	@Override
	public String toString() {
		// Prints all ten fields in declaration order.
		return "Card [ubid=" + ubid + ", picurl=" + picurl + ", bankname=" + bankname + ", carname=" + carname + ", carid=" + carid
				+ ", brabankname=" + brabankname + ", regionid=" + regionid + ", regionname=" + regionname + ", citycode=" + citycode
				+ ", provincecode=" + provincecode + "]";
	}

}
