/*
 * Handles one page of today's list. On code "0" it sets the notice and header total from the
 * response object, records the page, clears the list for page 1, appends each parsed record and
 * refreshes the adapter. Other codes toast the message.
 */
package com.zentania.ui.wealth.income;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Income;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 今日收益列表请求回调
 */
class TodayListCallback extends ApiResponseHandler {

	final TodayIncomeActivity activity;
	/** The page asked for; activity.pageIndex becomes it once it arrives. */
	private final int page;
	TodayListCallback(TodayIncomeActivity activity, Context context, int page) {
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
			// The header and notice are refreshed on every successful page, pull-up pages
			// included.
			activity.topNotice = json.optString("topbeizhu");
			activity.head.totalView.setText(json.optString("todaygain"));
			
			activity.pageIndex = page;
			// Page 1 replaces the list; for example, a page 3 response is appended after the rows
			// already shown.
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
