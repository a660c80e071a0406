/*
 * Handles the server reply to a recharge request. On status "0" with a first list entry, it parses
 * that entry into the activity's order and optional risk item, then starts the payment. Otherwise
 * it shows the server's error text. In both cases it first dismisses the progress dialog that
 * requestRecharge shows.
 */
package com.zentania.ui.wealth.inout;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;
import com.yintong.secure.demo.env.MyOrder;
import com.yintong.secure.demo.env.MyRiskItem;

import org.json.JSONArray;
import org.json.JSONObject;

class AddAmountCallback extends ApiResponseHandler {

	final PayOnline4LLPayActivity activity;

	AddAmountCallback(PayOnline4LLPayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String status, String errordes,
			JSONObject info, JSONArray list) {
		DialogUtil.dismissProgressDialog();
		// Both checks are needed because buildPayOrder reads order without a null check, so a
		// success status with an empty list must not reach startPay.
		if ("0".equals(status) && list.optJSONObject(0) != null) {
			// 提交到服务器成功
			JSONObject retJson = list.optJSONObject(0);
			// 把jsonobj 转换为 MyOrder 类对象
			activity.order = new Gson().fromJson(retJson.toString(),
					MyOrder.class);
			// 构建风险控制参数
			JSONArray riskItems = retJson.optJSONArray("risk_item");
			JSONObject riskItem = riskItems == null ? null : riskItems.optJSONObject(0);

			// A missing or empty risk_item array leaves riskItem unchanged; when it is null,
			// buildRiskItemJson sends an empty string.
			if (riskItem != null) {
				activity.riskItem = new Gson().fromJson(riskItem.toString(),
						MyRiskItem.class);
			}

			activity.startPay();
		} else {
			activity.showToast(errordes);
		}
	}

}
