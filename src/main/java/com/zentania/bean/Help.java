/*
 * Serializable help entry with four private string fields behind plain getters and setters. HelpEx
 * groups these entries in its resultlist.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 帮助
 * 
 * 
 */
public class Help implements Serializable {
	private String xwid;
	private String title;
	/**
	 * about is stored as given, with no trimming, length limit or markup handling.
	 */
	private String about;
	private String linkurl;

	public String getAbout() {
		return about;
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

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setXwid(String xwid) {
		this.xwid = xwid;
	}

	@Override
	public String toString() {
		return "Help [xwid=" + xwid + ", title=" + title + ", about=" + about + ", linkurl=" + linkurl + "]";
	}

}
