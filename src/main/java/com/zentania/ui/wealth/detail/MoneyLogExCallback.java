/*
 * Handles the server reply for one page of a MoneyLogExActivity's money log list. On code "0" it
 * records the page, clears activity.moneyLogs for page 1, appends each JSON object parsed into a
 * MoneyLogEx, and refreshes the adapter. On failure it shows a toast, and onFinish stops
 * refreshing.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.MoneyLogEx;

import org.json.JSONArray;
import org.json.JSONObject;

class MoneyLogExCallback extends ApiResponseHandler {
  final MoneyLogExActivity activity;
  /** The page asked for; activity.currentPage becomes it once it arrives. */
  private final int page;

  MoneyLogExCallback(MoneyLogExActivity activity, Context context, int page) {
    super(context);
    this.activity = activity;
    this.page = page;
  }

  @Override
  public void onFinish() {
    super.onFinish();
    activity.stopRefreshing();
  }

  @Override
  public void onSuccess(String code, String message,
      JSONArray data) {
    if ("0".equals(code)) {
      activity.currentPage = page;
      if (1 == activity.currentPage)
        activity.moneyLogs.clear();

      if (data != null)
        for (int i = 0; i < data.length(); i++) {
          JSONObject json = data.optJSONObject(i);
          MoneyLogEx moneyLog = new Gson().fromJson(
              json.toString(), MoneyLogEx.class);
          activity.moneyLogs.add(moneyLog);
        }

      activity.refreshAdapter();
    } else if (1 != page && data == null) {
      activity.showToast("没有更多交易明细");
    } else {
      activity.showToast(message);
    }
  }
}
