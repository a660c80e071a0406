/*
 * Serializable item with five private string fields, each read and written through a plain getter
 * and setter that does no conversion. toString prints all five in declaration order.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 事件
 * 
 * 
 */
public class Event implements Serializable {
	private String xwid;
	private String title;
	private String upimg;
	/**
	 * addtime is kept as received text; no date parsing happens here.
	 */
	private String addtime;
	private String linkurl;

	public String getAddtime() {
		return addtime;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public String getTitle() {
		return title;
	}

	public String getUpimg() {
		return upimg;
	}

	public String getXwid() {
		return xwid;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpimg(String upimg) {
		this.upimg = upimg;
	}

	public void setXwid(String xwid) {
		this.xwid = xwid;
	}

	@Override
	public String toString() {
		return "Event [xwid=" + xwid + ", title=" + title + ", upimg=" + upimg + ", addtime=" + addtime + ", linkurl=" + linkurl + "]";
	}

}
