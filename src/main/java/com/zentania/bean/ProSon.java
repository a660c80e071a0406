/*
 * Extends PlanAndPro with the detail fields of one project, as in the sample JSON below. Most new
 * fields are private with accessors, while startcount, huankuantxt, gongshiy, hunkuanurl and
 * listlefticon are public. getProfittxt, getShengyutxt and getRepayment read fields inherited from
 * the parent, since this class does not redeclare them.
 */
package com.zentania.bean;

public class ProSon extends PlanAndPro {
//	{"stoptimestr":"06月28日 14:00开启抢购",
//	"startcount":"3",
//	"repayment":"一月一付",
//	"about":"1",
//	"risk":"低风险",
//	"buybaifenbi":68.00,
//	"buynumber":"68.00",
//	"balance":"评级中",
//	"totalpricetxt":"剩余可投：<font color=\"#4285f4\">42560<\/font>元",
//	"profittxt":"预期收益：<font color=\"#e71817\">--<\/font>%",
//	"biaotype":"可投金额",
//	"shengyutxt":"项目总额：<font color=\"#e71817\">125000<\/font>元",
//	"huantxt":"<p>收益就是标签栏的最后一个标签。大家应该知道收益由两部分构成，收益本金和收益补贴。<\/p>",
//	"colour":"#bdbdbd",
//	"quanstatus":0
//	}]
	
	        
	
	private String about;
	public String startcount;
	private String stoptimestr;
	private String risk;
	/**
	 * A float, while buynumber holds the same sample figure as the string "68.00"; an unset value
	 * stays 0.0f.
	 */
	private float buybaifenbi;
	private String buynumber;
	private String balance;
	/**
	 * In the sample this and profittxt carry HTML font markup, so whatever displays them must
	 * render or strip the tags.
	 */
	private String totalpricetxt;

	private String biaotype;
	/**
	 * No accessor exists; only toString reads it here.
	 */
	private String biaotypepic;
	private String huantxt;
	private String colour;
	public String huankuantxt;
	/**
	 * Public float with no accessor, left out of toString.
	 */
	public float gongshiy;
	private String quanpic;
	  public String hunkuanurl;
	  public String listlefticon;
	public String getAbout() {
		return about;
	}
	public String getBalance() {
		return balance;
	}
	public String getBiaotype() {
		return biaotype;
	}
	public float getBuybaifenbi() {
		return buybaifenbi;
	}
	public String getBuynumber() {
		return buynumber;
	}
	public String getColour() {
		return colour;
	}
	public String getHuantxt() {
		return huantxt;
	}

	/**
	 * Returns the inherited PlanAndPro profittxt, the same field the parent's code sees.
	 */
	public String getProfittxt() {
		return profittxt;
	}
	public String getQuanpic() {
		return quanpic;
	}
	/**
	 * Accessor pair for the inherited repayment field, which the parent itself exposes only as a
	 * public field.
	 */
	public String getRepayment() {
		return repayment;
	}
	public String getRisk() {
		return risk;
	}

	public String getShengyutxt() {
		return shengyutxt;
	}
	public String getStartcount() {
		return startcount;
	}
	public String getStoptimestr() {
		return stoptimestr;
	}
	public String getTotalpricetxt() {
		return totalpricetxt;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBiaotype(String biaotype) {
		this.biaotype = biaotype;
	}
	public void setBuybaifenbi(float buybaifenbi) {
		this.buybaifenbi = buybaifenbi;
	}
	public void setBuynumber(String buynumber) {
		this.buynumber = buynumber;
	}
	public void setColour(String colour) {
		this.colour = colour;
	}
	public void setHuantxt(String huantxt) {
		this.huantxt = huantxt;
	}
	public void setProfittxt(String profittxt) {
		this.profittxt = profittxt;
	}
	public void setQuanpic(String quanpic) {
		this.quanpic = quanpic;
	}
	public void setRepayment(String repayment) {
		this.repayment = repayment;
	}
	public void setRisk(String risk) {
		this.risk = risk;
	}
	public void setShengyutxt(String shengyutxt) {
		this.shengyutxt = shengyutxt;
	}
	public void setStartcount(String startcount) {
		this.startcount = startcount;
	}
	public void setStoptimestr(String stoptimestr) {
		this.stoptimestr = stoptimestr;
	}
	public void setTotalpricetxt(String totalpricetxt) {
		this.totalpricetxt = totalpricetxt;
	}
	
	

	/**
	 * Mixes own fields with inherited repayment, profittxt, shengyutxt and quanstatus; startcount
	 * and about are shown, but huankuantxt, gongshiy, hunkuanurl, listlefticon and all other
	 * parent fields are not.
	 */
	@Override
	public String toString() {
		return "ProSon [biaotypepic=" + biaotypepic + ", stoptimestr=" + stoptimestr + ", startcount=" + startcount
				+ ", repayment=" + repayment + ", about=" + about + ", risk=" + risk + ", buybaifenbi=" + buybaifenbi
				+ ", buynumber=" + buynumber + ", balance=" + balance + ", totalpricetxt=" + totalpricetxt
				+ ", profittxt=" + profittxt + ", biaotype=" + biaotype + ", shengyutxt=" + shengyutxt + ", huantxt="
				+ huantxt + ", colour=" + colour + ", quanstatus=" + quanstatus + ", quanpic=" + quanpic + "]";
	}

	
	
	
	
	
}
