/*
 * Holds one record's eight text fields as a plain mutable bean with getters, setters and a
 * toString that prints every field; it does no validation or conversion, so any field may be null,
 * and unlike most sibling beans in this package it does not implement Serializable.
 */
package com.zentania.bean;

public class Student {
	private String renid;
	private String yesid;
	private String xinming;
	private String picurl;
	private String about;
	private String viewtype;// (实体字段：内容展示类型 0：显示内容（字段About）1：显示网页 （字段urllink）
	private String urllink;
	private String con;

	public String getAbout() {
		return about;
	}

	public String getCon() {
		return con;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getRenid() {
		return renid;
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

	public void setAbout(String about) {
		this.about = about;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setRenid(String renid) {
		this.renid = renid;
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

	/**
	 * Concatenates all eight fields in declaration order; a null field prints as the text null
	 * rather than failing.
	 */
	@Override
	public String toString() {
		return "Student [renid=" + renid + ", yesid=" + yesid + ", xinming=" + xinming + ", picurl=" + picurl + ", about=" + about + ", viewtype="
				+ viewtype + ", urllink=" + urllink + ", con=" + con + "]";
	}

}
