/*
 * Reacts to the trade password status reply on the withdrawal screen; a "0" status does nothing.
 */
package com.zentania.ui.wealth.inout;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

/**
 * 检查交易密码，根据服务器所返回的数据，确定是否提供窗口跳转至设置界面。
 */
class TradePasswordCallback extends ApiResponseHandler {

	final Transfer2BankActivity activity;

	TradePasswordCallback(Transfer2BankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String status, String errorstr, JSONArray list) {
		if (!"0".equals(status)) {
			// Status "100" gets a dialog that touching outside cannot dismiss, so the user must
			// choose cancel or set now. Other failures show the server message.
			if ("100".equals(status)) { // 当返回“100”时，声明用户没有设置交易密码
				DialogUtil.showCustomConfirmDialog(activity, "温馨提示",
						"尚未设置交易密码", "取消", "立即设置",
						new SetPasswordDialogListener(this))
						.setCanceledOnTouchOutside(false);
			} else {
				DialogUtil.showMessageDialog(activity.context, errorstr);
			}
		}

	}
}
