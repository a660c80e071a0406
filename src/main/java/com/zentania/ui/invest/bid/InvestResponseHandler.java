/*
 * Handles the bid submission response after dismissing the progress dialog. On code "0", it opens
 * BidResultActivity with the project, the about text and the amount from the first body element,
 * then finishes the confirmation screen. Codes 501, 502 and 505 show cancelable dialogs whose
 * listeners lead to a recharge, setting a trade password or resetting it. Any other code shows
 * retinfo. Each listener keeps this handler so it can reach the activity.
 */
package com.zentania.ui.invest.bid;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class InvestResponseHandler extends ApiResponseHandler {
	
	final BidConfirmActivity activity;
	
	InvestResponseHandler(BidConfirmActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String code, String retinfo, JSONArray retbody) {
		DialogUtil.dismissProgressDialog();
		if ("0".equals(code)) {
			String amount = retbody.optJSONObject(0).optString("amount");
			Intent intent = new Intent(activity, BidResultActivity.class);
			intent.putExtra("project", activity.plan);
			intent.putExtra("about", activity.aboutText);
			intent.putExtra("amount", amount);
			activity.startActivity(intent);
			// Finishing removes the confirmation screen so it is not left beneath the result
			// screen.
			activity.finish();
		} else if ("501".equals(code)) {
			DialogUtil.showCancelableConfirmDialog(activity,
				"余额不足，请先充值", new RechargeDialogListener(this));
		} else if ("502".equals(code)) {
			DialogUtil.showCancelableConfirmDialog(activity,
				"尚未设置交易密码，立即设置？", new SetPayPwDialogListener(this));
		} else if ("505".equals(code)) {
			DialogUtil.showCancelableConfirmDialog(activity,
				"交易密码错误，找回交易密码？", new ResetPayPwDialogListener(this));
		} else {
			DialogUtil.showMessageDialog(activity, retinfo);
		}
	}

}
