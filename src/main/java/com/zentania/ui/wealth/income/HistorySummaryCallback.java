/*
 * Handles the summary response for the history header. It parses the first array element into
 * UserZongSouYi and formats its amounts with FormatUtil.formatMoney into the header's totalView,
 * aView and bView. It sets aLabelView and bLabelView from that element's label strings, and stores
 * the element's "topbeizhu" string as the notice that the title menu shows.
 */
package com.zentania.ui.wealth.income;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.UserZongSouYi;
import com.zentania.common.FormatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class HistorySummaryCallback extends ApiResponseHandler {

	final HistoryIncomeActivity activity;
	HistorySummaryCallback(HistoryIncomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		activity.finishRefresh();
	}
	
	@Override
	public void onSuccess(String code, String message, JSONObject json, JSONArray jsonArray) {
		// An error code or an empty array leaves the header as it was and toasts the server
		// message.
		if ("0".equals(code) && (jsonArray.length() != 0)) {
			activity.userSummary = new Gson().fromJson(jsonArray.optJSONObject(0).toString(), UserZongSouYi.class);
			activity.head.totalView.setText(FormatUtil.formatMoney(activity.userSummary.gainaccount));
			activity.head.aView.setText(FormatUtil.formatMoney(activity.userSummary.yijieshuan));
			activity.head.aLabelView.setText(activity.userSummary.yijieshuanstr);
			activity.head.bView.setText(FormatUtil.formatMoney(activity.userSummary.weijishuan));
			activity.head.bLabelView.setText(activity.userSummary.weijishuanstr);
			activity.topNotice = jsonArray.optJSONObject(0).optString("topbeizhu");
			activity.refreshAdapter();
		}else {
			activity.showToast(message);
		}
	}
}
