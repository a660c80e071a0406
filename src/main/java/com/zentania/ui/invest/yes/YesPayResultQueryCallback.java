/*
 * Loads share content for YesPayResultActivity. On code "0" it copies title, about, upimg and
 * urllink from the first result into the activity and turns sharing on when all four are
 * non-empty. It then opens the share dialog if the caller asked for it.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class YesPayResultQueryCallback extends ApiResponseHandler {

    final YesPayResultActivity activity;

    private final boolean showDialog;

    /**
     * showDialog is fixed per request: true when the caller wants the dialog opened as soon as the
     * data arrives.
     */
    YesPayResultQueryCallback(YesPayResultActivity activity, Context context, boolean showDialog) {
        super(context);
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject subout, JSONArray results) {
        if ("0".equals(code)) {
            JSONObject ad = results.optJSONObject(0);
            activity.shareTitle = ad.optString("title");
            activity.shareDesc = ad.optString("about");
            activity.shareImage = ad.optString("upimg");
            activity.shareUrl = ad.optString("urllink");

            if (StringUtil.isNotEmpty(activity.shareTitle)
                    && StringUtil.isNotEmpty(activity.shareDesc)
                    && StringUtil.isNotEmpty(activity.shareImage)
                    && StringUtil.isNotEmpty(activity.shareUrl)) {
                // Set only to true here; a reply with an empty field leaves any earlier value as
                // it was.
                activity.shareEnabled = true;
            }

            // 需要时弹出分享窗口 (only once sharing is on)
            if (this.showDialog && activity.shareEnabled) {
                activity.showShareDialog();
            }
        }
    }
}
