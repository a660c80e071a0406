/*
 * Public-field snapshot of a user's account figures, all kept as strings such as "2818.1371" in
 * the sample, so no rounding happens here.
 */
package com.zentania.bean;

import java.io.Serializable;

public class NewUserInfo implements Serializable{
//	"userid": "34",
//    "jinrisouyistr": "即日收益：",
//    "jinrishouyi": "376.0000",
//    "gainaccount": "2818.1371",
//    "zongzichan": "3194.1371",
//    "chiyou": "2818.1371",
//    "amountaccount": "0.0000"
	
	
	public String userid;
	public String username;
	public String jinrisouyistr;
	public String jinrishouyi;
	public String gainaccount;
	/**
	 * In the sample, zongzichan equals jinrishouyi plus gainaccount (376.0000 + 2818.1371 =
	 * 3194.1371); this class computes none of that.
	 */
	public String zongzichan;
	public String chiyou;
	public String amountaccount;
	@Override
	public String toString() {
		return "NewUserInfo [userid=" + userid + ", username=" + username
				+ ", jinrisouyistr=" + jinrisouyistr + ", jinrishouyi="
				+ jinrishouyi + ", gainaccount=" + gainaccount
				+ ", zongzichan=" + zongzichan + ", chiyou=" + chiyou
				+ ", amountaccount=" + amountaccount + "]";
	}
	
	
	
	
}
