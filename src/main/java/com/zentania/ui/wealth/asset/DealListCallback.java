/*
 * Handles one page of deals. On code "0", page 1 replaces the list and later pages append to it.
 * Each array item is decoded by Gson into a DealNew, then the adapter is refreshed. Other codes
 * show msg as a toast. onFinish hides the refresh indicator 500 ms later if it is still showing.
 */
package com.zentania.ui.wealth.asset;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.DealNew;

import org.json.JSONArray;
import org.json.JSONObject;

class DealListCallback extends ApiResponseHandler {
    final AssetActivity activity;

    DealListCallback(final AssetActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (null != activity.pullRefreshList && activity.pullRefreshList.isRefreshing()) {
            new Handler().postDelayed(new DealRefreshCompleteRunnable(this), 500);
        }
    }

    @Override
    public void onSuccess(String code, String msg, JSONArray data) {
        if ("0".equals(code)) {
            // Reads the page that loadDeals stored when the request was sent. A pull-down sets
            // page 1 and clears the old rows, while a pull-up to page 2 appends up to 20 more.
            if (1 == activity.page) {
                activity.deals.clear();
            }
            // A null array keeps the list as it is (already emptied on page 1) and still refreshes
            // the adapter.
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject itemJson = data.optJSONObject(i);
                    DealNew item = new Gson().fromJson(itemJson.toString(), DealNew.class);
                    activity.deals.add(item);
                }
            }
            activity.refreshAdapter();
        } else {
            activity.showToast(msg);
        }
    }
}
