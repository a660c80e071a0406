/*
 * Handles the detail reply. On code "0" it turns only the first object of the data array into a
 * Deal with Gson, stores it on the activity and has the activity bind its views. Any other code
 * shows the server's message as a toast.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Deal;

import org.json.JSONArray;
import org.json.JSONObject;

class DealDetailCallback extends ApiResponseHandler {
	final DealDetailActivity activity;
	
	DealDetailCallback(DealDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String code, String message, JSONArray data) {
		if ("0".equals(code)) {
			JSONObject each = data.optJSONObject(0);
			Gson gson = new Gson();
            activity.deal = gson.fromJson(each.toString(), Deal.class);
            activity.bindData();
		} else {
			activity.showToast(message);
		}
	}

}
