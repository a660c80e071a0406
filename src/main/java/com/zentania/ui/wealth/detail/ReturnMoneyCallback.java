/*
 * Handles one page of the repayment plan reply for ReturnMoneyActivity. On code "0" it records the
 * page, empties the list for page 1, parses each object of the data array with Gson and appends
 * it, then refreshes the adapter. Any other code shows the message as a toast. onFinish closes the
 * refresh header 500 ms later if it is still showing.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.HuiKuanNew;

import org.json.JSONArray;
import org.json.JSONObject;

class ReturnMoneyCallback extends ApiResponseHandler {
	final ReturnMoneyActivity activity;
	/** The page asked for; activity.currentPage becomes it once it arrives. */
	private final int page;
	
	ReturnMoneyCallback(ReturnMoneyActivity activity, Context context, int page) {
		super(context);
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.refreshListView != null && activity.refreshListView.isRefreshing()) {
			new Handler().postDelayed(new ReturnMoneyRefreshCompleter(this), 500);
		}
	}

	@Override
	public void onSuccess(String code, String message, JSONArray data) {
		if ("0".equals(code)) {
			activity.currentPage = page;
			// A pull down sends page 1, so the old rows are removed before the new ones are added;
			// page 3 is appended after pages 1 and 2.
			if (1 == activity.currentPage) {
				activity.returns.clear();
			}
			
			// A null array adds nothing but still refreshes the adapter, so a page 1 reply with no
			// data leaves the list empty.
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject each = data.optJSONObject(i);
					Gson gson = new Gson();
					HuiKuanNew hk = gson.fromJson(each.toString(), HuiKuanNew.class);
					activity.returns.add(hk);
				}
			}
			
			activity.refreshAdapter();
		} else {
			activity.showToast(message);
		}
	}
	
}
