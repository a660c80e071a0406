/*
 * Holds one points record as private strings with accessors: id, title name, amount, time and an
 * allcredit value.
 */
package com.zentania.bean;

import java.io.Serializable;

public class Point implements Serializable{
	
	private String crid;
	private  String titname;
	private  String amount;
	private  String addtime;
	/**
	 * Stored as text; no sum with amount is computed here.
	 */
	private String allcredit;
	
	
	public String getAddtime() {
		return addtime;
	}
	public String getAllcredit() {
		return allcredit;
	}
	public String getAmount() {
		return amount;
	}
	public String getCrid() {
		return crid;
	}
	public String getTitname() {
		return titname;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAllcredit(String allcredit) {
		this.allcredit = allcredit;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCrid(String crid) {
		this.crid = crid;
	}
	public void setTitname(String titname) {
		this.titname = titname;
	}
	/**
	 * The printed label is Credit, not Point, so log searches must use that label; all five fields
	 * appear.
	 */
	@Override
	public String toString() {
		return "Credit [crid=" + crid + ", titname=" + titname + ", amount="
		+ amount + ", addtime=" + addtime + ", allcredit=" + allcredit + "]";
	}
	
}
