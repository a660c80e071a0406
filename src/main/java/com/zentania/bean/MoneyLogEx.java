/*
 * Public-field record of one money log entry: id, amount, type code and picture, time, yemo and
 * title, all held as strings; toString prints every field.
 */
package com.zentania.bean;

import java.io.Serializable;

public class MoneyLogEx implements Serializable{
	public String aid;
	public String amount;
	public String jtype;
	public String jtypepic;
	public String addtime;
	public String yemo;//余额
	public String title;
	@Override
	public String toString() {
		return "MoneyLogEx [aid=" + aid + ", amount=" + amount + ", jtype="
				+ jtype + ", jtypepic=" + jtypepic + ", addtime=" + addtime
				+ ", yemo=" + yemo + ", title=" + title + "]";
	}
	
	
	
}
