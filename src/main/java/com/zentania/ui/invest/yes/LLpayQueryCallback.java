/*
 * Handles the order query reply for YesPay4LLpayActivity. On code "0" with a first result object,
 * Gson maps that object into the activity's MyOrder, and the first risk_item, if present, into
 * MyRiskItem; payment then starts. Any other reply shows msg as a toast.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;
import com.google.gson.Gson;
import com.yintong.secure.demo.env.MyOrder;
import com.yintong.secure.demo.env.MyRiskItem;

import org.json.JSONArray;
import org.json.JSONObject;

class LLpayQueryCallback extends ApiResponseHandler {

    final YesPay4LLpayActivity activity;

    LLpayQueryCallback(YesPay4LLpayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject subout,
                          JSONArray results) {
        // The progress dialog is closed before either branch, so it goes away on both success and
        // error replies.
        DialogUtil.dismissProgressDialog();
        if ("0".equals(code) && results.optJSONObject(0) != null) {
            JSONObject data = results.optJSONObject(0);
            activity.order = new Gson().fromJson(data.toString(),
                    MyOrder.class);
            // riskItem is replaced only when there is a risk_item array with a first object.
            // Otherwise any earlier value stays.
            if (data.optJSONArray("risk_item") != null && data.optJSONArray("risk_item").optJSONObject(0) != null) {
                activity.riskItem = new Gson().fromJson(data
                        .optJSONArray("risk_item").optJSONObject(0)
                        .toString(), MyRiskItem.class);
            }
            // Called last, once order has been set from this reply.
            activity.startPay();
        } else {
            activity.showToast(msg);
        }
    }
}
