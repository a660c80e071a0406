/*
 * Handles the income detail response: on code "0" with a first array element, it parses that
 * element with Gson into the activity's income and shows it through fillData; otherwise it toasts
 * the server message.
 */
package com.zentania.ui.wealth.income;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Income;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailCallback extends ApiResponseHandler {
	final IncomeDetailActivity activity;
	
	DetailCallback(IncomeDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String code, String message, JSONArray jsonArray) {
		if ("0".equals(code) && jsonArray.optJSONObject(0) != null) {
			JSONObject object = jsonArray.optJSONObject(0);
			activity.income = new Gson().fromJson(object.toString(), Income.class);
			activity.fillData();
		}else {
			activity.showToast(message);
		}
	}
}
