/*
 * Handles the help list reply. When the code is "0" and the result is not empty, it parses each
 * element into a HelpEx, appends it to the activity's list and refreshes the adapter. Otherwise it
 * shows a toast.
 */
package com.zentania.ui.more.other;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.HelpEx;

import org.json.JSONArray;
import org.json.JSONObject;

class HelpExCallback extends ApiResponseHandler {

	final HelpExActivity activity;

	HelpExCallback(HelpExActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String rspCode, String rspTip, JSONObject ret,
			JSONArray result) {
		super.onSuccess(rspCode, rspTip, ret, result);
		// "0" with an empty result shows the no-data tip, other codes show rspTip.
		if ("0".equals(rspCode) && result != null && result.length() > 0) {
			Gson mapper = new Gson();
			// Each element is mapped with one shared Gson instance and appended to activity.helps.
			for (int i = 0; result != null && i < result.length(); i++) {
				JSONObject json = result.optJSONObject(i);
				HelpEx help = mapper.fromJson(json.toString(), HelpEx.class);
				activity.helps.add(help);
			}
			activity.refreshAdapter();
		} else {
			String tip = "0".equals(rspCode) ? "暂无数据" : rspTip;
			activity.showToast(tip);
		}
	}
}
