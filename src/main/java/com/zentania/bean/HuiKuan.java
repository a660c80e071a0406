/*
 * Holds one listed record as five strings: title, amount, a status value with its display text,
 * and a time. Nothing is parsed or checked, so an amount such as "12.50" stays text and any
 * formatting is left to the caller.
 */
package com.zentania.bean;

import java.io.Serializable;

public class HuiKuan implements Serializable{
	
	private String  title;
	private String amount;
	private String status;
	private String statustxt;
	private String viewtime;
	
	
	public String getAmount() {
		return amount;
	}
	public String getStatus() {
		return status;
	}
	public String getStatustxt() {
		return statustxt;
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
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatustxt(String statustxt) {
		this.statustxt = statustxt;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViewtime(String viewtime) {
		this.viewtime = viewtime;
	}
	/**
	 * Prints every field, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "HuiKuan [title=" + title + ", amount=" + amount + ", status="
				+ status + ", statustxt=" + statustxt + ", viewtime="
				+ viewtime + "]";
	}
	
}
