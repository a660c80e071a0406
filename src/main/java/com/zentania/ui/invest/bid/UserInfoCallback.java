/*
 * Receives the user info requested by queryBalance. On code "0", it parses the first body element
 * with Gson, stores keyong as the activity's usableBalance and clears needRefresh. When checkAfter
 * is set, meaning the user pressed confirm, it then runs checkBalance. Any other code shows
 * retinfo in a message dialog.
 */
package com.zentania.ui.invest.bid;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.UserInfo;
import com.zentania.common.DialogUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询用户可用余额
 */
class UserInfoCallback extends ApiResponseHandler {
	
	final BidConfirmActivity activity;
	private final boolean checkAfter;
	
	UserInfoCallback(BidConfirmActivity activity, Context context,
		boolean showError, boolean checkAfter) {
		// showError goes to ApiResponseHandler; queryBalance passes it as the inverse of
		// checkAfter.
		super(context, showError);
		this.activity = activity;
		this.checkAfter = checkAfter;
	}

	@Override
	public void onSuccess(String code, String retinfo, JSONArray retbody) {
		if ("0".equals(code)) {
			JSONObject object = retbody.optJSONObject(0);
			UserInfo userInfo = new Gson().fromJson(object.toString(), UserInfo.class);
			activity.usableBalance = userInfo.getKeyong();
			// Cleared only after a successful refresh, so a failed one is retried on the next
			// onResume.
			activity.needRefresh = false;
			if (checkAfter) {
				activity.checkBalance();
			}
		} else {
			DialogUtil.showMessageDialog(activity.context, retinfo);
		}
	}

}
