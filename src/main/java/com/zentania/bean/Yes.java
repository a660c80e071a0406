/*
 * Holds sixteen text fields describing one item, with a getter and setter for each and a toString
 * for logging; values are stored exactly as given and may be null. It is Serializable with a fixed
 * serialVersionUID, so serialized copies stay readable after compatible edits to the class as long
 * as that number is left unchanged.
 */
package com.zentania.bean;

import java.io.Serializable;

public class Yes implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4652212761295827670L;

	private String yesid;
	private String quyu;
	private String about;
	private String zong;
	private String caiyu;
	private String title;
	private String zhuti;
	private String kouhao;
	private String fanshi;
	private String picoffno;
	private String propicurl;
	private String miaoshui;
	private String bclass;
	private String yespic;
	private String tabtxta;
	private String tabtxtb;

	public String getAbout() {
		return about;
	}

	public String getBclass() {
		return bclass;
	}

	public String getCaiyu() {
		return caiyu;
	}

	public String getFanshi() {
		return fanshi;
	}

	public String getKouhao() {
		return kouhao;
	}

	public String getMiaoshui() {
		return miaoshui;
	}

	public String getPicoffno() {
		return picoffno;
	}

	public String getPropicurl() {
		return propicurl;
	}

	public String getQuyu() {
		return quyu;
	}

	public String getTabtxta() {
		return tabtxta;
	}

	public String getTabtxtb() {
		return tabtxtb;
	}

	public String getTitle() {
		return title;
	}

	public String getYesid() {
		return yesid;
	}

	public String getYespic() {
		return yespic;
	}

	public String getZhuti() {
		return zhuti;
	}

	public String getZong() {
		return zong;
	}

	/**
	 * Static accessor that returns the constant above; it needs no instance and does not read or
	 * change any field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setBclass(String bclass) {
		this.bclass = bclass;
	}

	public void setCaiyu(String caiyu) {
		this.caiyu = caiyu;
	}

	public void setFanshi(String fanshi) {
		this.fanshi = fanshi;
	}

	public void setKouhao(String kouhao) {
		this.kouhao = kouhao;
	}

	public void setMiaoshui(String miaoshui) {
		this.miaoshui = miaoshui;
	}

	public void setPicoffno(String picoffno) {
		this.picoffno = picoffno;
	}

	public void setPropicurl(String propicurl) {
		this.propicurl = propicurl;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public void setTabtxta(String tabtxta) {
		this.tabtxta = tabtxta;
	}

	public void setTabtxtb(String tabtxtb) {
		this.tabtxtb = tabtxtb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setYesid(String yesid) {
		this.yesid = yesid;
	}

	public void setYespic(String yespic) {
		this.yespic = yespic;
	}

	public void setZhuti(String zhuti) {
		this.zhuti = zhuti;
	}

	public void setZong(String zong) {
		this.zong = zong;
	}

	/**
	 * Builds a single-line summary from the fields in declaration order; a null field prints as
	 * null.
	 */
	@Override
	public String toString() {
		return "Yes [yesid=" + yesid + ", quyu=" + quyu + ", about=" + about + ", zong=" + zong + ", caiyu=" + caiyu + ", title=" + title + ", zhuti=" + zhuti
				+ ", kouhao=" + kouhao + ", fanshi=" + fanshi + ", picoffno=" + picoffno + ", propicurl=" + propicurl + ", miaoshui=" + miaoshui + ", bclass="
				+ bclass + "]";
	}

}
