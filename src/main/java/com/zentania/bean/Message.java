/*
 * Holds one message: id, title, summary, time and link as private strings with accessors, plus a
 * read flag.
 */
package com.zentania.bean;

import java.io.Serializable;

public class Message implements Serializable{
	private String xwid;
	private String title;
	private String about;
	private String addtime;
	private String linkurl;
	 /**
	  * Defaults to false; no getter or setter exists for it, and toString leaves it out.
	  */
	 private boolean readed;
	public String getAbout() {
		return about;
	}
	public String getAddtime() {
		return addtime;
	}
	public String getLinkurl() {
		return linkurl;
	}
	public String getTitle() {
		return title;
	}
	public String getXwid() {
		return xwid;
	}
	public void setAbout(String about) {
		this.about = about;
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
	public void setXwid(String xwid) {
		this.xwid = xwid;
	}
	/**
	 * Prints every field except readed.
	 */
	@Override
	public String toString() {
		return "Message [xwid=" + xwid + ", title=" + title + ", about="
				+ about + ", addtime=" + addtime + ", linkurl=" + linkurl + "]";
	}
	
	
}
