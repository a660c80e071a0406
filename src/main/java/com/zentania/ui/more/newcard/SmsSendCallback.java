/*
 * Handles the send-code reply: the progress dialog is dismissed and the message is toasted for
 * every code. "0" starts the countdown, locks the bank input and marks the code as sent; "111"
 * opens the identity dialog; other codes do nothing more.
 */
package com.zentania.ui.more.newcard;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class SmsSendCallback extends ApiResponseHandler {
	final AddCardLLpay activity;

	SmsSendCallback(AddCardLLpay activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String resultCode, String message, JSONArray data) {
		DialogUtil.dismissProgressDialog();
		activity.showToast(message);
		if ("0".equals(resultCode)) {
			activity.startCountdown();
			activity.lockBankInput();
			activity.codeSent = true;
		} else if ("111".equals(resultCode)) {
			activity.showIdentityDialog();
		}
	}
}
