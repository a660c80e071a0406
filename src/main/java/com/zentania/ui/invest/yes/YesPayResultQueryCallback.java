package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class YesPayResultQueryCallback extends ApiResponseHandler {

    final YesPayResultActivity activity;

    private final boolean refreshAfter;

    YesPayResultQueryCallback(YesPayResultActivity activity, Context context, boolean needRefresh) {
        super(context);
        this.activity = activity;
        this.refreshAfter = needRefresh;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject subout, JSONArray results) {
        if ("0".equals(code)) {
            // Result keys differ from the fields they fill: title, about, upimg and urllink.
            JSONObject ad = results.optJSONObject(0);
            activity.amountText = ad.optString("title");
            activity.resultText = ad.optString("about");
            activity.timeText = ad.optString("upimg");
            activity.orderIdText = ad.optString("urllink");

            // Sharing turns on only when all four values are non-empty. It is never turned off
            // here.
            if (StringUtil.isNotEmpty(activity.amountText)
                    && StringUtil.isNotEmpty(activity.resultText)
                    && StringUtil.isNotEmpty(activity.timeText)
                    && StringUtil.isNotEmpty(activity.orderIdText)) {
                activity.shareEnabled = true;
            }

            // 需要时弹出分享窗口 (only once sharing is on)
            if (this.refreshAfter && activity.shareEnabled) {
                activity.showShareDialog();
            }
        }
    }
}
