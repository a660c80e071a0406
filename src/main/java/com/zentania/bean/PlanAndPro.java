/*
 * Base record for a listed plan or project, extended by PlanSon and ProSon. All fields are strings
 * in two styles: most are public and read directly, while newuser, shouyitxt, tequanfit and
 * totalprice are private and reached only through accessors. Several public fields, such as
 * profittxt, shengyutxt, repayment and quanstatus, have no accessors here, and ProSon's accessors
 * read them.
 */
package com.zentania.bean;

import java.io.Serializable;

public class PlanAndPro implements Serializable {
	public String timetitstr;
	public String fubiaotit;
	public String projectno;
	public String slcss;
	private String newuser;
	public String blcss;
	/**
	 * hongbaotxt and shengyutxt are public only; PlanSon redeclares shengyutxt, so a PlanSon
	 * carries two copies.
	 */
	public String hongbaotxt;
	public String shengyutxt;
	public String minpricetxt;

	private String shouyitxt;
	public String prid;
	public String projectname;
	public String projectpic;
	  public String newprojj;
	public String newprofx;
	public String minprice;
	public String profittit;
	public String profit;
	/**
	 * PlanSon also declares its own profittxt; code reading through a PlanAndPro reference sees
	 * this copy, not the subclass one.
	 */
	public String profittxt;
	public String timetit;
	private String tequanfit;
	public String status;
	public String statustxt;
	/**
	 * Read by ProSon.toString; no accessor exists here.
	 */
	public String quanstatus;
	private String totalprice;
	/**
	 * Printed by PlanSon.toString though not by this class's toString.
	 */
	public String linkurl;
	
	public String listendicon;
	/**
	 * Set and read through ProSon's getRepayment and setRepayment; the base class has none.
	 */
	public String repayment;
	public String getBlcss() {
		return blcss;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public String getMinprice() {
		return minprice;
	}

	public String getMinpricetxt() {
		return minpricetxt;
	}

	public String getNewuser() {
		return newuser;
	}

	public String getPrid() {
		return prid;
	}

	public String getProfit() {
		return profit;
	}

	public String getProfittit() {
		return profittit;
	}

	public String getProjectname() {
		return projectname;
	}

	public String getProjectpic() {
		return projectpic;
	}

	public String getShouyitxt() {
		return shouyitxt;
	}

	public String getStatus() {
		return status;
	}

	public String getStatustxt() {
		return statustxt;
	}

	public String getTequanfit() {
		return tequanfit;
	}

	public String getTimetit() {
		return timetit;
	}

	public String getTimetitstr() {
		return timetitstr;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public void setBlcss(String blcss) {
		this.blcss = blcss;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setMinprice(String minprice) {
		this.minprice = minprice;
	}

	public void setMinpricetxt(String minpricetxt) {
		this.minpricetxt = minpricetxt;
	}

	public void setNewuser(String newuser) {
		this.newuser = newuser;
	}

	public void setPrid(String prid) {
		this.prid = prid;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public void setProfittit(String profittit) {
		this.profittit = profittit;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public void setProjectpic(String projectpic) {
		this.projectpic = projectpic;
	}

	public void setShouyitxt(String shouyitxt) {
		this.shouyitxt = shouyitxt;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatustxt(String statustxt) {
		this.statustxt = statustxt;
	}

	public void setTequanfit(String tequanfit) {
		this.tequanfit = tequanfit;
	}

	public void setTimetit(String timetit) {
		this.timetit = timetit;
	}

	public void setTimetitstr(String timetitstr) {
		this.timetitstr = timetitstr;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	/**
	 * Covers a subset: fubiaotit, projectno, slcss, newuser, hongbaotxt, shengyutxt, newprojj,
	 * newprofx, profittxt, tequanfit, quanstatus, linkurl, listendicon and repayment are left out.
	 */
	@Override
	public String toString() {
		return "PlanAndPro [prid=" + prid + ", projectname=" + projectname + ", projectpic=" + projectpic
				+ ", minpricetxt=" + minpricetxt + ", minprice=" + minprice + ", profittit=" + profittit + ", profit="
				+ profit + ", timetit=" + timetit + ", timetitstr=" + timetitstr
				 + ", status=" + status
				+ ", statustxt=" + statustxt + ", blcss=" + blcss + ", shouyitxt=" + shouyitxt + ", totalprice="
				+ totalprice + "]";
	}

}
