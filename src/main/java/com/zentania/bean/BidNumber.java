/*
 * Serializable record of a single bid, made of five private string fields set and read through
 * plain accessors with no parsing or validation.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 投标记录
 * 
 * 
 */
public class BidNumber implements Serializable {
	private String teid;
	private String prid;
	private String amount;
	private String username;
	/**
	 * addtime is stored as received text, so sorting records by it compares strings rather than
	 * times.
	 */
	private String addtime;

	public String getAddtime() {
		return addtime;
	}

	public String getAmount() {
		return amount;
	}

	public String getPrid() {
		return prid;
	}

	public String getTeid() {
		return teid;
	}

	public String getUsername() {
		return username;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setPrid(String prid) {
		this.prid = prid;
	}

	public void setTeid(String teid) {
		this.teid = teid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		return "BidNumber [teid=" + teid + ", prid=" + prid + ", amount=" + amount + ", username=" + username + ", addtime=" + addtime
				+ "]";
	}

}
