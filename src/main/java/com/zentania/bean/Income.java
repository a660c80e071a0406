/*
 * Holds one income entry entirely as strings, so values arrive and leave unparsed. Two fields,
 * projectno and abouttxt, are public with no accessors; the rest are private behind getter and
 * setter pairs.
 */
package com.zentania.bean;

import java.io.Serializable;

public class Income implements Serializable{
	 /**
	  * Read directly; no getter or setter exists for this field or for abouttxt.
	  */
	 public String projectno;
	 public String abouttxt;
	private String syid;
	private String teid;
	private String projectname;
	private String amount;
	private String addtime;
	private String profit;
	private String corpus;
	/**
	 * Has accessors but is left out of toString.
	 */
	private String jishuantxt;
	
	
	public String getAddtime() {
		return addtime;
	}
	public String getAmount() {
		return amount;
	}
	public String getCorpus() {
		return corpus;
	}
	public String getJishuantxt() {
		return jishuantxt;
	}
	public String getProfit() {
		return profit;
	}
	public String getProjectname() {
		return projectname;
	}
	public String getSyid() {
		return syid;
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
	public void setCorpus(String corpus) {
		this.corpus = corpus;
	}
	public void setJishuantxt(String jishuantxt) {
		this.jishuantxt = jishuantxt;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public void setSyid(String syid) {
		this.syid = syid;
	}
	public void setTeid(String teid) {
		this.teid = teid;
	}
	
	/**
	 * Prints the private fields except jishuantxt; projectno and abouttxt are also left out.
	 */
	@Override
	public String toString() {
		return "Income [syid=" + syid + ", teid=" + teid + ", projectname="
				+ projectname + ", amount=" + amount + ", addtime=" + addtime
				+ ", profit=" + profit + ", corpus=" + corpus + "]";
	}
	
	
	
	
}
