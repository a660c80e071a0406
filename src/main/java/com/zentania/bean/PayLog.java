/*
 * Holds one payment log entry as six private strings with accessors: an id, a title name, amount,
 * a second title, time and status. Nothing is parsed or validated, so amount and time stay exactly
 * as set.
 */
package com.zentania.bean;

import java.io.Serializable;

public class PayLog implements Serializable{
	
	private String addtime;
	private String amount;
	private String moid;
	private String status;
	private String stitle;
	private String titname;
	public String getAddtime() {
		return addtime;
	}
	public String getAmount() {
		return amount;
	}
	public String getMoid() {
		return moid;
	}
	public String getStatus() {
		return status;
	}
	public String getStitle() {
		return stitle;
	}
	public String getTitname() {
		return titname;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setMoid(String moid) {
		this.moid = moid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStitle(String stitle) {
		this.stitle = stitle;
	}
	public void setTitname(String titname) {
		this.titname = titname;
	}
	/**
	 * Prints all six fields, in a different order from their declaration.
	 */
	@Override
	public String toString() {
		return "PayLog [moid=" + moid + ", titname=" + titname + ", amount="
				+ amount + ", stitle=" + stitle + ", addtime=" + addtime
				+ ", status=" + status + "]";
	}
	
	
	
}
