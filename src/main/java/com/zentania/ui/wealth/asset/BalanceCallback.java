/*
 * Handles the account balance response. On success Gson maps data into a Balance kept on the
 * activity. Five formatted amounts and two server-supplied labels are then written into the header
 * views. Failure shows msg as a toast. onFinish hides the refresh indicator 500 ms later if it is
 * still showing.
 */
package com.zentania.ui.wealth.asset;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Balance;
import com.zentania.common.FormatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class BalanceCallback extends ApiResponseHandler {
    final BalanceActivity activity;

    BalanceCallback(final BalanceActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Skips completion when no refresh is showing, or when the view has not been created yet.
        if (null != activity.pullRefreshList && activity.pullRefreshList.isRefreshing()) {
            new Handler().postDelayed(new BalanceRefreshCompleteRunnable(this), 500);
        }
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject data, JSONArray array) {
        // Code "0" with null data falls into the toast branch instead of mapping.
        if ("0".equals(code) && null != data) {
            // Stored on the activity so the latest balance outlives this callback.
            activity.balance= new Gson().fromJson(data.toString(), Balance.class);
            activity.wealthHead.totalView.setText(FormatUtil.formatMoney(activity.balance.amountaccount));
            activity.wealthHead.aView.setText(FormatUtil.formatMoney(activity.balance.enchashment));
            activity.wealthHead.bView.setText(FormatUtil.formatMoney(activity.balance.okaccountbalance));
            // Label texts are shown exactly as received. Only the amounts pass through
            // formatMoney.
            activity.subsidyLabel.setText(activity.balance.soubeijinstr);
            activity.subsidyView.setText(FormatUtil.formatMoney(activity.balance.soubeijin));
            activity.interestLabel.setText(activity.balance.soulixistr);
            activity.interestView.setText(FormatUtil.formatMoney(activity.balance.soulixi));
        } else {
            activity.showToast(msg);
        }
    }
}
