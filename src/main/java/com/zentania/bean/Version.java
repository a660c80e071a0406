/*
 * Holds update information that UpdateEvent turns into an update decision: versionnum is parsed as
 * an integer and compared with the installed version code, apkurl becomes the download address,
 * vtitlea and vtitleb the dialog title and message, and versiontxt the version name and the prefix
 * of the download file name.
 */
package com.zentania.bean;

import java.io.Serializable;

public class Version implements Serializable {
	private String vtitlea;
	private String vtitleb;
	private String versiontxt;
	private String versionnum; // 检测是否更新用序列号
	private String apkurl;
	/**
	 * UpdateEvent tests this with "1".equals, so null or any other value counts as an optional
	 * update.
	 */
	private String force; // 1强制更新

	public String getApkurl() {
		return apkurl;
	}

	public String getForce() {
		return force;
	}

	public String getVersionnum() {
		return versionnum;
	}

	public String getVersiontxt() {
		return versiontxt;
	}

	public String getVtitlea() {
		return vtitlea;
	}

	public String getVtitleb() {
		return vtitleb;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setVersionnum(String versionnum) {
		this.versionnum = versionnum;
	}

	public void setVersiontxt(String versiontxt) {
		this.versiontxt = versiontxt;
	}

	public void setVtitlea(String vtitlea) {
		this.vtitlea = vtitlea;
	}

	public void setVtitleb(String vtitleb) {
		this.vtitleb = vtitleb;
	}

	@Override
	public String toString() {
		return "Version [vtitlea=" + vtitlea + ", vtitleb=" + vtitleb + ", versiontxt=" + versiontxt + ", versionnum=" + versionnum + ", apkurl=" + apkurl
				+ ", force=" + force + "]";
	}

}
