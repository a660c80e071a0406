/*
 * Stores the first bank card from the cash-check reply in the withdrawal activity's fields, then
 * binds them to the views. Status "112" opens the add-card prompt, and any other non-zero status
 * shows the server message as a toast.
 */
package com.zentania.ui.wealth.inout;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现页面银行卡信息加载后处理
 */
class BankInfoCallback extends ApiResponseHandler {

	final Transfer2BankActivity activity;

	BankInfoCallback(Transfer2BankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String status, String errormsg, JSONArray list) {
		if ("0".equals(status)) {
			// On success with an empty list nothing is bound, so the take-all and confirm click
			// listeners that bindData sets are never attached.
			if (list != null && list.length() >= 1) { // 如果返回信息不为空，且至少有一张银行卡
				JSONObject bankCardInfo = list.optJSONObject(0);
				activity.ubid = bankCardInfo.optString("ubid");
				activity.picUrl = bankCardInfo.optString("picurl");
				activity.cardId = bankCardInfo.optString("carid");
				activity.balance = bankCardInfo.optString("keyong");
				activity.remark = bankCardInfo.optString("beizhu");

				activity.bindData();
			}
		} else if ("112".equals(status)) { // 未绑定银行卡，提示绑定。
			activity.toAddCardDialog();
		} else {
			activity.showToast(errormsg);
		}
	}
}
