/*
 * Turns a successful bank-list reply into Bank objects in the add-card activity's bankList and
 * then opens the bank chooser; a result code other than "0" only shows the server message.
 */
package com.zentania.ui.more.newcard;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Bank;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListCallback extends ApiResponseHandler {
	final AddCardLLpay activity;

	BankListCallback(AddCardLLpay activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String resultCode, String message, JSONArray data) {
		if ("0".equals(resultCode)) {
			// Clearing first means a repeated fetch replaces the list rather than appending to it;
			// with null data the chooser still opens, with an empty list.
			activity.bankList.clear();
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject json = data.optJSONObject(i);
					Bank bank = new Gson().fromJson(json.toString(), Bank.class);
					activity.bankList.add(bank);
				}
			}
			activity.showBankChooser();
		} else {
			activity.showToast(message);
		}

	}
}
