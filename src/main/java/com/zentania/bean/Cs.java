/*
 * Holds one contact entry as nine private string fields. Each field is exposed only through a
 * getter and setter that pass the reference through unchanged. Nothing in the class relates
 * viewtype, urllink and buttontxt to one another, so any rule linking them lives with the code
 * that fills or reads the object.
 */
package com.zentania.bean;

/**
 * 客服电话
 * 
 * 
 */
public class Cs {
	private String gyid;
	private String yesid;
	private String xinming;
	private String picurl;
	private String zong;
	private String about;
	private String viewtype;
	private String urllink;
	private String buttontxt;

	public String getAbout() {
		return about;
	}

	public String getButtontxt() {
		return buttontxt;
	}

	public String getGyid() {
		return gyid;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getUrllink() {
		return urllink;
	}

	public String getViewtype() {
		return viewtype;
	}

	public String getXinming() {
		return xinming;
	}

	public String getYesid() {
		return yesid;
	}

	public String getZong() {
		return zong;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setButtontxt(String buttontxt) {
		this.buttontxt = buttontxt;
	}

	public void setGyid(String gyid) {
		this.gyid = gyid;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setUrllink(String urllink) {
		this.urllink = urllink;
	}

	public void setViewtype(String viewtype) {
		this.viewtype = viewtype;
	}

	public void setXinming(String xinming) {
		this.xinming = xinming;
	}

	public void setYesid(String yesid) {
		this.yesid = yesid;
	}

	public void setZong(String zong) {
		this.zong = zong;
	}

	@Override
	public String toString() {
		// Prints all nine fields in declaration order.
		return "Cs [gyid=" + gyid + ", yesid=" + yesid + ", xinming=" + xinming + ", picurl=" + picurl + ", zong=" + zong + ", about="
				+ about + ", viewtype=" + viewtype + ", urllink=" + urllink + ", buttontxt=" + buttontxt + "]";
	}

}
