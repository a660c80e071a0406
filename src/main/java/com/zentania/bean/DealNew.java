/*
 * Serializable record of ten public string fields with no accessors, which callers assign
 * directly. toString prints all ten in declaration order. Amount values stay as text, so any sum
 * or comparison needs parsing first.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 新的交易中心的标的
 * 
 * 
 */
public class DealNew implements Serializable {
	public String teid;
	public String prid;
	public String projectname;
	public String projectno;
	public String amount;
	public String repayment;
	public String huotong;
	public String yisouamount;
	public String daisouamount;
	public String addtime;

	@Override
	public String toString() {
		return "DealNew [teid=" + teid + ", prid=" + prid + ", projectname=" + projectname + ", projectno=" + projectno + ", amount="
				+ amount + ", repayment=" + repayment + ", huotong=" + huotong + ", yisouamount=" + yisouamount + ", daisouamount="
				+ daisouamount + ", addtime=" + addtime + "]";
	}

}
