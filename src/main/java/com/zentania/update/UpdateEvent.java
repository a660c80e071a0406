/*
 * Turns a Version into an update decision plus the text and file name needed to show and download
 * it. The status is computed once in the constructor from the offered version number and the
 * installed version code; the other values are copied or derived strings exposed through getters.
 */
package com.zentania.update;

import com.zentania.bean.Version;
import com.zentania.util.DateUtil;

public class UpdateEvent {
	private boolean isAuto;
	private int updateStatus;

	private String updateUrl;
	private String updateTitle;
	private String updateMessage;
	private String updateVersionCode;
	private String updateVersionName;
	private String downloadName;

	public UpdateEvent(boolean isAuto, int currentVersionCode, Version version) {

		// 0: no update, 1: optional update, 2: forced update
		int updateStatus = 0;
		// Integer.valueOf throws NumberFormatException when versionnum is null or not a whole
		// number. With current code 11, versionnum 12 and force "1" give 2, force null gives 1,
		// and versionnum 11 or lower gives 0.
		if (Integer.valueOf(version.getVersionnum()) > currentVersionCode) {
			updateStatus = "1".equals(version.getForce()) ? 2 : 1;
		} else {
			updateStatus = 0;
		}
		this.isAuto = isAuto;
		this.updateStatus = updateStatus;
		this.updateUrl = version.getApkurl();
		this.updateTitle = version.getVtitlea();
		this.updateMessage = version.getVtitleb();
		this.updateVersionCode = version.getVersionnum();
		this.updateVersionName = version.getVersiontxt();
		this.downloadName = version.getVersiontxt() + "-" + DateUtil.getTimestamp() + ".apk";

	}

	public boolean isAuto() {
		return isAuto;
	}

	public int getStatus() {
		return updateStatus;
	}

	public String getUrl() {
		return updateUrl;
	}

	public String getTitle() {
		return updateTitle;
	}

	public String getMessage() {
		return updateMessage;
	}

	public String getDownloadName() {
		return downloadName;
	}

	@Override
	public String toString() {
		return "UpdateEvent [isAuto=" + isAuto + ", updateStatus=" + updateStatus + ", updateUrl=" + updateUrl + ", updateTitle=" + updateTitle
				+ ", updateMessage=" + updateMessage + ", updateVersionCode=" + updateVersionCode + ", updateVersionName=" + updateVersionName
				+ ", downloadName=" + downloadName + "]";
	}

}
