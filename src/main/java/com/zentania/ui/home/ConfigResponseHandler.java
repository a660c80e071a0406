/*
 * Applies the main config response that StartupRunnable requests. On result code "0" with a first
 * array element, it copies that element's fields into static AppConfig settings. When the
 * offline-mode flag comes back set, it also shows the fragment's left icon and requests the dialog
 * ads.
 */
package com.zentania.ui.home;

import android.content.Context;
import android.view.View;

import com.zentania.AppConfig;
import com.zentania.api.ApiResponseHandler;
import com.zentania.common.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ConfigResponseHandler extends ApiResponseHandler {
    final StartupRunnable parent;

    ConfigResponseHandler(StartupRunnable parent, Context context, boolean showAlert) {
        super(context, showAlert);
        this.parent = parent;
    }

    @Override
    public void onSuccess(String resultcode, String message, JSONObject obj, JSONArray arr) {
        super.onSuccess(resultcode, message, obj, arr);
        // Any other code, or an empty array, leaves AppConfig untouched. Each flag is true only
        // for the exact string "1"; a missing key reads as empty through optString and gives
        // false.
        if ("0".equals(resultcode) && arr.opt(0) != null) {
            JSONObject jObj = (JSONObject) arr.opt(0);
            AppConfig.isLogEnabled = "1".equals(jObj.optString("invite"));
            AppConfig.isUpdateEnabled = "1".equals(jObj.optString("maknewreg"));
            AppConfig.isTestServer = "1".equals(jObj.optString("gongyi"));
            String channel = jObj.optString("toupaixu");
            // An empty or missing toupaixu falls back to "321".
            if (StringUtil.isNotEmpty(channel)) {
                AppConfig.channelCode = channel;
            } else {
                AppConfig.channelCode = "321";
            }
            AppConfig.isOfflineMode = "1".equals(jObj.optString("hdoffno"));
            AppConfig.themeColor = jObj.optString("bgcolor");
            this.parent.fragment.leftImage.setVisibility(AppConfig.isOfflineMode ? View.VISIBLE : View.GONE);
            if (AppConfig.isOfflineMode) {
                this.parent.fragment.requestDialogAds(false, true);
            }
        }
    }
}
