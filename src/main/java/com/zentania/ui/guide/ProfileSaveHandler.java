/*
 * Handles the profile save reply: code 0 moves the guide to its next step, and any other code
 * shows the server message in a dialog on the profile screen.
 */
package com.zentania.ui.guide;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class ProfileSaveHandler extends ApiResponseHandler {

	private final Step011_Info info;

	ProfileSaveHandler(Step011_Info info, Context context) {
		super(context);
		this.info = info;
	}


	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		if ("0".equals(responseCode)) {
			info.nextStep();

		} else {
			DialogUtil.showMessageDialog(info, msg);
		}
	}

}
