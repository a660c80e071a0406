/*
 * Balance figures held as seven public string fields with no accessors, so callers read and assign
 * them directly. toString prints every field in declaration order.
 */
package com.zentania.bean;

/**
 * 用户余额
 * 
 * 
 */
public class Balance {
	public String amountaccount;
	public String enchashment;
	public String okaccountbalance;
	public String soubeijin;
	public String soubeijinstr;
	public String soulixi;
	public String soulixistr;

	@Override
	public String toString() {
		return "Balance [amountaccount=" + amountaccount + ", enchashment=" + enchashment + ", okaccountbalance=" + okaccountbalance
				+ ", soubeijin=" + soubeijin + ", soubeijinstr=" + soubeijinstr + ", soulixi=" + soulixi + ", soulixistr=" + soulixistr
				+ "]";
	}

}
