/*
 * Public-field holder for one record of id, marker, title, two amounts and a time, all strings.
 */
package com.zentania.bean;

import java.io.Serializable;

public class HuiKuanNew  implements Serializable{
	public String hid;
	public String bclass;         //回款信息标示
	public String viewtitle;       //项目标题
	public String amount;         // 投资金额
	public String amountok;       //投资返还
	public String viewtime;      //时间
	
	
	public HuiKuanNew() {
		super();
	}
	/**
	 * Leaves out bclass and viewtitle.
	 */
	@Override
	public String toString() {
		return "HuiKuanNew [hid=" + hid + ", amount=" + amount + ", amountok="
				+ amountok + ", viewtime=" + viewtime + "]";
	}
	
	
	
}
