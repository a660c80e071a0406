/*
 * Receives the check answer that is requested when the sign-in screen is created. Code "0" hides
 * the result text; any other code shows the server's msg in it.
 */
package com.zentania.ui.more.log;

import android.content.Context;
import android.view.View;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class ShakeSignResultCallback extends ApiResponseHandler {
	final YYYActivity2 activity;

	ShakeSignResultCallback(YYYActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String code, String msg, JSONObject resultObj, JSONArray resultArray) {
		super.onSuccess(code, msg, resultObj, resultArray);
		if ("0".equals(code)) {
			activity.resultView.setVisibility(View.INVISIBLE);
		} else {
			activity.resultView.setVisibility(View.VISIBLE);
			activity.resultView.setText(msg);
		}
	}
}
