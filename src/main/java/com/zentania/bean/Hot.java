/*
 * Holds one entry's data: three int codes, nine beizhu text slots, image and link strings, three
 * homeicon strings, prid and a float baifenbi. It is a plain mutable holder with no checks, so
 * every field starts as null, 0 or 0.0f until filled, either through the public fields directly or
 * through the getter and setter pairs that cover some of them.
 */
package com.zentania.bean;

/**
 * Unlike most of the sibling beans it does not implement Serializable, so instances cannot go
 * where Java serialization is required.
 */
public class Hot {
	public int bclass;
	public int sclass;
	public int sclasssmall;
	public String aboutid;
	public String beizhu_txt1;
	public String beizhu_txt2;
	public String beizhu_txt3;
	public String beizhu_txt4;
	public String beizhu_txt5;
	public String beizhu_txt6;
	public String beizhu_txt7;
	/**
	 * beizhu_txt8 and beizhu_txt9 have no accessors; read and write them as public fields.
	 */
	public String beizhu_txt8;
	public String beizhu_txt9;
	public String upimg;
	public String urllink;
	/**
	 * The three homeicon fields, prid and baifenbi likewise have no accessors.
	 */
	public String homeiconfdown;
	public String homeiconfright;
	public String homeiconfleft;
	public String prid;
	public float baifenbi;
	public String getAboutid() {
		return aboutid;
	}
	public int getBclass() {
		return bclass;
	}
	public String getBeizhu_txt1() {
		return beizhu_txt1;
	}
	public String getBeizhu_txt2() {
		return beizhu_txt2;
	}
	public String getBeizhu_txt3() {
		return beizhu_txt3;
	}
	public String getBeizhu_txt4() {
		return beizhu_txt4;
	}
	public String getBeizhu_txt5() {
		return beizhu_txt5;
	}
	public String getBeizhu_txt6() {
		return beizhu_txt6;
	}
	public String getBeizhu_txt7() {
		return beizhu_txt7;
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
	public void setBeizhu_txt1(String beizhu_txt1) {
		this.beizhu_txt1 = beizhu_txt1;
	}
	public void setBeizhu_txt2(String beizhu_txt2) {
		this.beizhu_txt2 = beizhu_txt2;
	}
	public void setBeizhu_txt3(String beizhu_txt3) {
		this.beizhu_txt3 = beizhu_txt3;
	}
	public void setBeizhu_txt4(String beizhu_txt4) {
		this.beizhu_txt4 = beizhu_txt4;
	}
	public void setBeizhu_txt5(String beizhu_txt5) {
		this.beizhu_txt5 = beizhu_txt5;
	}
	public void setBeizhu_txt6(String beizhu_txt6) {
		this.beizhu_txt6 = beizhu_txt6;
	}
	public void setBeizhu_txt7(String beizhu_txt7) {
		this.beizhu_txt7 = beizhu_txt7;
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
	/**
	 * Lists fields only up to urllink, so beizhu_txt8, beizhu_txt9, the homeicon fields, prid and
	 * baifenbi never appear in this output.
	 */
	@Override
	public String toString() {
		return "Hot [bclass=" + bclass + ", sclass=" + sclass
				+ ", sclasssmall=" + sclasssmall + ", aboutid=" + aboutid
				+ ", beizhu_txt1=" + beizhu_txt1 + ", beizhu_txt2="
				+ beizhu_txt2 + ", beizhu_txt3=" + beizhu_txt3
				+ ", beizhu_txt4=" + beizhu_txt4 + ", beizhu_txt5="
				+ beizhu_txt5 + ", beizhu_txt6=" + beizhu_txt6
				+ ", beizhu_txt7=" + beizhu_txt7 + ", upimg=" + upimg
				+ ", urllink=" + urllink + "]";
	}
	
	
	
	
	
	
	
}
