/*
 * Turns a bank list reply into Bank objects on the Step03 screen, then opens the bank choice
 * dialog; a non-zero code shows the server message instead.
 */
package com.zentania.ui.guide;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Bank;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListResponseHandler extends ApiResponseHandler {

	final Step03 step;

	BankListResponseHandler(Step03 step, Context context) {
		super(context);
		this.step = step;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		if ("0".equals(responseCode)) {
			// The list is cleared even when data is null, so the dialog then opens empty rather
			// than with banks from an earlier reply.
			step.bankList.clear();
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject object = data.optJSONObject(i);
					// Each element is turned back into text and parsed by Gson into a Bank.
					Bank bank = new Gson().fromJson(object.toString(), Bank.class);
					step.bankList.add(bank);
				}

			}
			step.showBankDialog();
		} else {
			step.showToast(msg);
		}
	};
}
