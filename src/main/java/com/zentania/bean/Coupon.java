/*
 * Serializable coupon record. Six private string fields go through getters and setters, while five
 * further string fields are public and have no accessors.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 优惠券
 * 
 * 
 */
public class Coupon implements Serializable {
	private String iid;
	private String title;
	private String amount;
	private String timetitle;
	private String viewtime;
	private String status;

	/**
	 * These public fields are assigned and read directly, because no getter or setter exists for
	 * them.
	 */
	public String quantype;
	public String quantypeid;

	/**
	 * newtitle, amountstr and viewurl are separate from title and amount; setting one of them does
	 * not change the other.
	 */
	public String newtitle;
	public String amountstr;
	public String viewurl;

	public String getAmount() {
		return amount;
	}

	public String getIid() {
		return iid;
	}

	public String getStatus() {
		return status;
	}

	public String getTimetitle() {
		return timetitle;
	}

	public String getTitle() {
		return title;
	}

	public String getViewtime() {
		return viewtime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setIid(String iid) {
		this.iid = iid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimetitle(String timetitle) {
		this.timetitle = timetitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setViewtime(String viewtime) {
		this.viewtime = viewtime;
	}

	@Override
	public String toString() {
		// Of the five public fields, only quantype is included in the output.
		return "Coupon [iid=" + iid + ", title=" + title + ", amount=" + amount + ", timetitle=" + timetitle + ", viewtime=" + viewtime
				+ ", status=" + status + ", quantype=" + quantype + "]";
	}

}
