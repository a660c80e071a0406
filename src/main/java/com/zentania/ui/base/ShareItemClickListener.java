/*
 * Turns a tap in the share grid into a share call: position 0 becomes type 1, position 1 becomes
 * type 2, and any other position stays 0.
 */
package com.zentania.ui.base;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.share.ShareHelper;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

	private final Dialog dialog;

	final WebActivity activity;

	ShareItemClickListener(WebActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int type = 0;
		switch (position) {
		case 0:
			type = 1;
			break;
		case 1:
			type = 2;
			break;
		default:
			break;
		}
		dialog.dismiss();
		// Reads the Share that ShareInfoHandler stored before toShare opened this dialog.
		ShareHelper.shareByType(activity, type, activity.myShare.title, activity.myShare.about, activity.myShare.sharepic, activity.myShare.shareurl);
	}

}
