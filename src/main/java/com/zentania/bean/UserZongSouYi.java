/*
 * Groups five related strings as public fields with no accessors, so callers read and write them
 * directly; toString prints all five.
 */
package com.zentania.bean;

public class UserZongSouYi {
	public String gainaccount;
	public String yijieshuanstr;
	public String yijieshuan;
	public String weijishuanstr;
	public String weijishuan;

	@Override
	public String toString() {
		return "UserZongSouYi [gainaccount=" + gainaccount + ", yijieshuanstr=" + yijieshuanstr + ", yijieshuan=" + yijieshuan + ", weijishuanstr="
				+ weijishuanstr + ", weijishuan=" + weijishuan + "]";
	}

}
