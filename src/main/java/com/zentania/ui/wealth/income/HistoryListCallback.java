/*
 * Handles one page of the history list. On code "0" it records the page, clears the list for page
 * 1, appends each parsed record and refreshes the adapter; other codes toast the message.
 * Completion of the pull is requested through onFinish whatever the outcome.
 */
package com.zentania.ui.wealth.income;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Income;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryListCallback extends ApiResponseHandler {

	final HistoryIncomeActivity activity;
	/** The page asked for; activity.pageIndex becomes it once it arrives. */
	private final int page;
	HistoryListCallback(HistoryIncomeActivity activity, Context context, int page) {
		super(context);
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		activity.finishRefresh();
	}
	
	@Override
	public void onSuccess(String code, String message, JSONObject json, JSONArray jsonArray) {
		if ("0".equals(code)) {
			activity.pageIndex = page;
			// Page 1 replaces the list and later pages append, e.g. a page 2 response is added
			// after page 1's rows.
			if (1 == activity.pageIndex) {
				activity.incomes.clear();
			}
			if (null != jsonArray) {
				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					Income income =  new Gson().fromJson(obj.toString(), Income.class);
					activity.incomes.add(income);
				}
			}
			activity.refreshAdapter();
		}else {
			activity.showToast(message);
		}
	}
}
