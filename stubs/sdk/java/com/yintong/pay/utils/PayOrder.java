// Stand-in for LianLian pay's order: the fields sent to the payer, named like its JSON keys.
package com.yintong.pay.utils;

public class PayOrder {

	String oid_partner;
	String sign_type;
	String busi_partner;
	String no_order;
	String dt_order;
	String money_order;
	String notify_url;
	String risk_item;
	String user_id;
	String force_bank;
	String id_type;
	String id_no;
	String acct_name;
	String card_no;
	String no_agree;
	String sign;

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setRisk_item(String risk_item) {
		this.risk_item = risk_item;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setForce_bank(String force_bank) {
		this.force_bank = force_bank;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public void setAcct_name(String acct_name) {
		this.acct_name = acct_name;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setNo_agree(String no_agree) {
		this.no_agree = no_agree;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
