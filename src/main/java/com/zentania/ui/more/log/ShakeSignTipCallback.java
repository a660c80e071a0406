package com.zentania.ui.more.log;

import android.content.Context;
import android.view.View;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class ShakeSignTipCallback extends ApiResponseHandler {
	final YYYActivity2 activity;

	ShakeSignTipCallback(YYYActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Hides the bar shown by requestSign.
		super.onFinish();
		activity.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSuccess(String code, String msg, JSONObject resultObj, JSONArray resultArray) {
		super.onSuccess(code, msg, resultObj, resultArray);
		// Only the tittxt of the first array element is shown. A code other than "0" or an empty
		// array shows msg instead.
		if ("0".equals(code) && resultArray.optJSONObject(0) != null) {
			JSONObject first = resultArray.optJSONObject(0);
			String tittxt = first.optString("tittxt");
			activity.resultView.setVisibility(View.VISIBLE);
			activity.resultView.setText(tittxt);
		} else {
			activity.resultView.setVisibility(View.VISIBLE);
			activity.resultView.setText(msg);
		}
	}
}
