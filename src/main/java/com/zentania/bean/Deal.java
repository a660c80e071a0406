/*
 * Serializable transaction record with fifteen private string fields behind getters and setters,
 * plus one public field that has no accessors. Status and payment type each appear twice, once as
 * a raw value and once as a separate text field. The class never derives one from the other, so
 * whoever builds the object must set both.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 交易记录
 * 
 * 
 */
public class Deal implements Serializable {
	
	private String teid;
	private String prid;
	private String projectname;
	private String projectno;
	private String amount;
	private String addtime;
	/**
	 * status and statustxt are independent; setting one leaves the other unchanged.
	 */
	private String status;
	private String blcss;
	/**
	 * paytype and paytypetxt are likewise stored separately, with no mapping between them here.
	 */
	private String paytype;
	private String orderno;
	private String huotong;
	private String beizhu_a;
	private String beizhu_b;
	private String statustxt;
	private String paytypetxt;
	/**
	 * userfit is public and has no accessors, so it is read and assigned directly.
	 */
	public String userfit;
	public String getAddtime() {
		return addtime;
	}

	public String getAmount() {
		return amount;
	}

	public String getBeizhu_a() {
		return beizhu_a;
	}

	public String getBeizhu_b() {
		return beizhu_b;
	}

	public String getBlcss() {
		return blcss;
	}

	public String getHuotong() {
		return huotong;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getPaytypetxt() {
		return paytypetxt;
	}

	public String getPrid() {
		return prid;
	}

	public String getProjectname() {
		return projectname;
	}

	public String getProjectno() {
		return projectno;
	}

	public String getStatus() {
		return status;
	}

	public String getStatustxt() {
		return statustxt;
	}

	public String getTeid() {
		return teid;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBeizhu_a(String beizhu_a) {
		this.beizhu_a = beizhu_a;
	}

	public void setBeizhu_b(String beizhu_b) {
		this.beizhu_b = beizhu_b;
	}

	public void setBlcss(String blcss) {
		this.blcss = blcss;
	}

	public void setHuotong(String huotong) {
		this.huotong = huotong;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setPaytypetxt(String paytypetxt) {
		this.paytypetxt = paytypetxt;
	}

	public void setPrid(String prid) {
		this.prid = prid;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public void setProjectno(String projectno) {
		this.projectno = projectno;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatustxt(String statustxt) {
		this.statustxt = statustxt;
	}

	public void setTeid(String teid) {
		this.teid = teid;
	}

	@Override
	public String toString() {
		// Prints the first thirteen private fields in declaration order and leaves out statustxt,
		// paytypetxt and userfit.
		return "Deal [teid=" + teid + ", prid=" + prid + ", projectname=" + projectname + ", projectno=" + projectno + ", amount="
				+ amount + ", addtime=" + addtime + ", status=" + status + ", blcss=" + blcss + ", paytype=" + paytype + ", orderno="
				+ orderno + ", huotong=" + huotong + ", beizhu_a=" + beizhu_a + ", beizhu_b=" + beizhu_b + "]";
	}


}
