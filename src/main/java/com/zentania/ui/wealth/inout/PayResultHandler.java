/*
 * Turns the payment result JSON string into a success flag and message, then hands both to the
 * recharge activity's result page.
 */
package com.zentania.ui.wealth.inout;

import android.os.Handler;
import android.os.Message;

import com.yintong.pay.utils.BaseHelper;

import org.json.JSONObject;

class PayResultHandler extends Handler {
	final PayOnline4LLPayActivity activity;

	PayResultHandler(PayOnline4LLPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String ret = (String) msg.obj;
		String tips;
		boolean success = false;
		switch (msg.what) {
		case 1: {
			JSONObject jsonRet = BaseHelper.string2JSON(ret);

			String retCode = jsonRet.optString("ret_code");
			String retMsg = jsonRet.optString("ret_msg");

			// ret_code "0000" counts as success only when result_pay is SUCCESS, ignoring case;
			// otherwise the message is shown with the code appended.
			if ("0000".equals(retCode)) {
				String agreementno = jsonRet.optString("agreementno", "");

				String resPay = jsonRet.optString("result_pay");
				if ("SUCCESS".equalsIgnoreCase(resPay)) {
					success = true;
					tips = retMsg;// 到提交成功页面
				} else {
					tips = retMsg + "，交易状态码:" + retCode;// 到结果界面展示失败原因
				}
			} else if ("2008".equals(retCode)) {
				String resPay = jsonRet.optString("result_pay");
				if ("PROCESSING".equalsIgnoreCase(resPay)) {
					success = true;
					tips = retMsg + "，交易状态码:" + retCode;
				} else {
					tips = "支付提示";
				}
			} else {
				success = false;
				tips = retMsg + "，交易状态码:" + retCode;
			}
			activity.openResultPage(success, tips);
			break;
		}
		default:
			break;

		}
		super.handleMessage(msg);
	}

}
