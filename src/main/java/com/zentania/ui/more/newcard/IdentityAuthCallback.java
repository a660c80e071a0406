/*
 * Shows the verification reply's message both in a confirm dialog and as a toast, whatever the
 * result code; the dialog's listener gets the code so that only a success closes the form.
 */
package com.zentania.ui.more.newcard;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class IdentityAuthCallback extends ApiResponseHandler {
	final IdentityAuthActivity activity;

	IdentityAuthCallback(IdentityAuthActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String resultCode, String message, JSONArray data) {
		DialogUtil.showConfirmDialog(activity, message, new IdentityAuthResultListener(this, resultCode));
		activity.showToast(message);
	}
}
