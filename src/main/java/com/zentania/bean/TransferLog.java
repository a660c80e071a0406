/*
 * Carries one transfer record as six strings with plain getters and setters; amounts and times
 * stay as text, so any parsing or formatting is left to the code that reads them.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the serialization runtime derives one from
 * the class shape and adding or removing fields changes it.
 */
public class TransferLog implements Serializable {
	private String ceid;
	private String amount;
	private String strstatus;
	private String bankname;
	private String bankcarid;

	private String updatetime;

	public String getAmount() {
		return amount;
	}

	public String getBankcarid() {
		return bankcarid;
	}

	public String getBankname() {
		return bankname;
	}

	public String getCeid() {
		return ceid;
	}

	public String getStrstatus() {
		return strstatus;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankcarid(String bankcarid) {
		this.bankcarid = bankcarid;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setCeid(String ceid) {
		this.ceid = ceid;
	}

	public void setStrstatus(String strstatus) {
		this.strstatus = strstatus;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	@Override
	public String toString() {
		return "TransferLog [ceid=" + ceid + ", amount=" + amount + ", strstatus=" + strstatus + ", bankname=" + bankname + ", bankcarid=" + bankcarid
				+ "]";
	}

}
