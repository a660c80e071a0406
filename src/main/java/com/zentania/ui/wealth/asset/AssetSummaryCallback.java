/*
 * Handles the asset summary response. On code "0" it fills the header's three amounts, keeps the
 * remark for the title menu and refreshes the list. Any other code shows msg as a toast.
 */
package com.zentania.ui.wealth.asset;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.FormatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class AssetSummaryCallback extends ApiResponseHandler {
    final AssetActivity activity;

    AssetSummaryCallback(final AssetActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject data, JSONArray array) {
        if ("0".equals(code)) {
            // optString yields "" for a missing key, so an absent field passes an empty string to
            // formatMoney.
            activity.wealthHead.totalView.setText(FormatUtil.formatMoney(data.optString("investaccount")));
            activity.wealthHead.aView.setText(FormatUtil.formatMoney(data.optString("benijin")));
            activity.wealthHead.bView.setText(FormatUtil.formatMoney(data.optString("shouyi")));
            activity.topRemark = data.optString("topbeizhu");
            // May create the adapter before any deals arrive, which shows an empty list under the
            // header.
            activity.refreshAdapter();
        } else {
            activity.showToast(msg);
        }
    }
}
