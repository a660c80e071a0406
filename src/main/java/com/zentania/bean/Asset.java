/*
 * Serializable holder for one asset entry, made of seven private string fields. Each field is
 * reached only through a getter and setter that return or store the reference unchanged, with no
 * parsing.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 用户的存量资产
 * 
 * 
 */
public class Asset implements Serializable {
	private String teid;
	private String projectname;
	/**
	 * profit, amount and gain are kept as strings, so callers must parse them before doing any
	 * arithmetic.
	 */
	private String profit;
	private String amount;
	private String gain;
	/**
	 * starttime and stoptime are plain text; no date format is enforced or checked here.
	 */
	private String starttime;
	private String stoptime;

	public String getAmount() {
		return amount;
	}

	public String getGain() {
		return gain;
	}

	public String getProfit() {
		return profit;
	}

	public String getProjectname() {
		return projectname;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getStoptime() {
		return stoptime;
	}

	public String getTeid() {
		return teid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setGain(String gain) {
		this.gain = gain;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}

	public void setTeid(String teid) {
		this.teid = teid;
	}

	@Override
	public String toString() {
		return "Asset [teid=" + teid + ", projectname=" + projectname + ", profit=" + profit + ", amount=" + amount + ", gain=" + gain
				+ ", starttime=" + starttime + ", stoptime=" + stoptime + "]";
	}

}
