/*
 * Handles the server reply for one page of a MoneyLogActivity's pay log list. On code "0" it
 * records the page, clears activity.payLogs when the page is 1, appends each JSON object parsed
 * into a PayLog by Gson, and refreshes the adapter. Any other code shows the server message as a
 * toast, and onFinish stops the activity's refresh indicator.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.PayLog;

import org.json.JSONArray;
import org.json.JSONObject;

class MoneyLogCallback extends ApiResponseHandler {
  final MoneyLogActivity activity;
  /** The page asked for; activity.currentPage becomes it once it arrives. */
  private final int page;

  MoneyLogCallback(MoneyLogActivity activity, Context context, int page) {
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
      // currentPage moves only on success, so after a failed pull-up the next one asks for the
      // same page again.
      activity.currentPage = page;
      if (1 == activity.currentPage)
        activity.payLogs.clear();

      if (data != null)
        for (int i = 0; i < data.length(); i++) {
          JSONObject json = data.optJSONObject(i);
          PayLog payLog = new Gson().fromJson(
              json.toString(), PayLog.class);
          activity.payLogs.add(payLog);
        }

      activity.refreshAdapter();
    } else {
      activity.showToast(message);
    }
  }
}
