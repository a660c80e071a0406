/*
 * Handles the edit-card reply by running the base handler first and then showing the server
 * message in a confirm dialog, whatever the result code. The code is passed on so that only a
 * success closes the screen on OK.
 */
package com.zentania.ui.more.newcard;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class EditCardResponseCallback extends ApiResponseHandler {
	final EditCardLLpay activity;

	EditCardResponseCallback(EditCardLLpay activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String resultCode, String message, JSONObject result, JSONArray data) {
		super.onSuccess(resultCode, message, result, data);
		DialogUtil.showConfirmDialog(activity, message, new EditCardResultListener(this, resultCode));
	}
}
