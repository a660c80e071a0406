/*
 * Holds a user's account summary as twelve strings, with a getter and setter per field and a
 * toString that prints all of them. Money figures are kept as text exactly as supplied, so nothing
 * here adds, rounds or checks that the totals agree, and any field may be null until its setter
 * runs. It implements Serializable so an instance can be carried through Java serialization.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure; any field change alters it and copies serialized before the change no longer
 * deserialize.
 */
public class UserInfo implements Serializable {
	private String userid;
	private String username;

	private String investaccount; // 可用投资
	private String gainaccount; // 待收益
	private String enchashment; // 可提现额

	private String amountaccount; // 总资产
	private String keyong;
	private String txttishia;

	private String jinritime;
	private String jinrishouyi;

	private String zongzichan;
	private String chiyou;

	public String getAmountaccount() {
		return amountaccount;
	}

	public String getChiyou() {
		return chiyou;
	}

	public String getEnchashment() {
		return enchashment;
	}

	public String getGainaccount() {
		return gainaccount;
	}

	public String getInvestaccount() {
		return investaccount;
	}

	public String getJinrishouyi() {
		return jinrishouyi;
	}

	public String getJinritime() {
		return jinritime;
	}

	public String getKeyong() {
		return keyong;
	}

	public String getTxttishia() {
		return txttishia;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getZongzichan() {
		return zongzichan;
	}

	public void setAmountaccount(String amountaccount) {
		this.amountaccount = amountaccount;
	}

	public void setChiyou(String chiyou) {
		this.chiyou = chiyou;
	}

	public void setEnchashment(String enchashment) {
		this.enchashment = enchashment;
	}

	public void setGainaccount(String gainaccount) {
		this.gainaccount = gainaccount;
	}

	public void setInvestaccount(String investaccount) {
		this.investaccount = investaccount;
	}

	public void setJinrishouyi(String jinrishouyi) {
		this.jinrishouyi = jinrishouyi;
	}

	public void setJinritime(String jinritime) {
		this.jinritime = jinritime;
	}

	public void setKeyong(String keyong) {
		this.keyong = keyong;
	}

	public void setTxttishia(String txttishia) {
		this.txttishia = txttishia;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setZongzichan(String zongzichan) {
		this.zongzichan = zongzichan;
	}

	/**
	 * Prints fields in declaration order; because every value is a String, a null field appears as
	 * the word null.
	 */
	@Override
	public String toString() {
		return "UserInfo [userid=" + userid + ", username=" + username + ", investaccount=" + investaccount + ", gainaccount=" + gainaccount + ", enchashment="
				+ enchashment + ", amountaccount=" + amountaccount + ", keyong=" + keyong + ", txttishia=" + txttishia + ", jinritime=" + jinritime
				+ ", jinrishouyi=" + jinrishouyi + ", zongzichan=" + zongzichan + ", chiyou=" + chiyou + "]";
	}

}
