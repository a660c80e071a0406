/*
 * Handles the bind-card reply. The progress dialog is dismissed in every case. Result code "0"
 * marks the add-card activity RESULT_OK and shows a confirm dialog whose OK closes it, and any
 * other code only shows the message as a toast.
 */
package com.zentania.ui.more.newcard;

import android.app.Activity;
import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class BindCardCallback extends ApiResponseHandler {
	final AddCardLLpay activity;

	BindCardCallback(AddCardLLpay activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String resultCode, String message, JSONArray data) {
		DialogUtil.dismissProgressDialog();
		if ("0".equals(resultCode)) {
			activity.setResult(Activity.RESULT_OK);
			DialogUtil.showConfirmDialog(activity, message, new FinishOnOkListener(this));
		} else {
			activity.showToast(message);
		}
	}
}
