/*
 * Holds one bank entry as three private string fields. Each is reachable only through a plain
 * getter and setter, and toString prints all three in declaration order.
 */
package com.zentania.bean;

/**
 * 提现银行列表
 * 
 * 
 */
public class Bank {
	private String bid;
	private String bankname;
	private String bankkey;

	public String getBankkey() {
		return bankkey;
	}

	public String getBankname() {
		return bankname;
	}

	public String getBid() {
		return bid;
	}

	public void setBankkey(String bankkey) {
		this.bankkey = bankkey;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	@Override
	public String toString() {
		return "Bank [bid=" + bid + ", bankname=" + bankname + ", bankkey=" + bankkey + "]";
	}

}
