/*
 * Handles the server reply for one page of a DealListFragment's deal list, writing straight into
 * the fragment's fields. On code "0" it sets fragment.currentPage to the page asked for, clears
 * fragment.deals when that page is 1, parses each JSON object in data into a DealNew with Gson,
 * appends it, and refreshes the adapter. onFinish hides the progress dialog and, if a
 * pull-to-refresh is still running, posts a DealRefreshCompleter to stop it 500 ms later.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.DealNew;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class DealListCallback extends ApiResponseHandler {
  final DealListFragment fragment;
  /** The page asked for; fragment.currentPage becomes it once it arrives. */
  private final int page;

  DealListCallback(DealListFragment fragment, Context context, int page) {
    super(context);
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public void onFinish() {
    super.onFinish();
    DialogUtil.dismissProgressDialog();

    if (this.fragment.refreshListView != null
        && this.fragment.refreshListView.isRefreshing())
      new Handler().postDelayed(new DealRefreshCompleter(this), 500L);
  }

  @Override
  public void onSuccess(String code, String message,
      JSONArray data) {
    DialogUtil.dismissProgressDialog();

    if ("0".equals(code)) {
      this.fragment.currentPage = page;
      // Page 1 replaces the list, while later pages append, so page 3 adds its rows after those of
      // pages 1 and 2.
      if (1 == this.fragment.currentPage)
        this.fragment.deals.clear();

      if (data != null)
        for (int i = 0; i < data.length(); i++) {
          JSONObject json = data.optJSONObject(i);
          DealNew deal = new Gson().fromJson(
              json.toString(), DealNew.class);
          this.fragment.deals.add(deal);
        }

      this.fragment.refreshAdapter();
    } else if (this.fragment.viewType == DealTabLayout.currentIndex) {
      // Only the tab currently shown reports errors
      this.fragment.showToast(message);
    }

  }
}
