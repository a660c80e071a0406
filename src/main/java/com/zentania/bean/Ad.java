/*
 * Plain data holder for one advertisement record, with three int classification fields and three
 * string fields. Each field is public and also has a getter and setter that read or assign it
 * directly, with no checks.
 */
package com.zentania.bean;

/**
 * 广告的描述
 * 
 * 
 */
public class Ad {
	public int bclass;
	public int sclass;
	public int sclasssmall;
	public String aboutid;
	public String upimg;
	public String urllink;

	public String getAboutid() {
		return aboutid;
	}

	public int getBclass() {
		return bclass;
	}

	public int getSclass() {
		return sclass;
	}

	public int getSclasssmall() {
		return sclasssmall;
	}

	public String getUpimg() {
		return upimg;
	}

	public String getUrllink() {
		return urllink;
	}

	public void setAboutid(String aboutid) {
		this.aboutid = aboutid;
	}

	public void setBclass(int bclass) {
		this.bclass = bclass;
	}

	public void setSclass(int sclass) {
		this.sclass = sclass;
	}

	public void setSclasssmall(int sclasssmall) {
		this.sclasssmall = sclasssmall;
	}

	public void setUpimg(String upimg) {
		this.upimg = upimg;
	}

	public void setUrllink(String urllink) {
		this.urllink = urllink;
	}

	@Override
	public String toString() {
		// Prints all six fields in declaration order; a null string prints as the text null.
		return "Ad [bclass=" + bclass + ", sclass=" + sclass + ", sclasssmall=" + sclasssmall + ", aboutid=" + aboutid + ", upimg="
				+ upimg + ", urllink=" + urllink + "]";
	}

}
