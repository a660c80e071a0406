/*
 * Turns the payment SDK's result message into a result-page call on YesPay4LLpayActivity. Only
 * messages with what == 1 are handled: msg.obj is parsed to JSON, ret_code and result_pay decide
 * success and the text shown, and openResultPage receives both.
 */
package com.zentania.ui.invest.yes;

import android.os.Handler;
import android.os.Message;

import com.yintong.pay.utils.BaseHelper;

import org.json.JSONObject;

class LLpayHandler extends Handler {

    final YesPay4LLpayActivity activity;

    LLpayHandler(YesPay4LLpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String sta = (String) msg.obj;
        switch (msg.what) {
            case 1: {
                JSONObject jsonObject = BaseHelper.string2JSON(sta);
                String retCode = jsonObject.optString("ret_code");
                String retMsg = jsonObject.optString("ret_msg");
                String result = retMsg;
                boolean isResultOk = false;
                // Code 0000 counts as success only when result_pay is SUCCESS, compared ignoring
                // case; otherwise the text gets the return code appended.
                if ("0000".equals(retCode)) {
                    String agreementno = jsonObject.optString(
                            "agreementno", "");
                    //检测支付状态
                    String resultPay = jsonObject.optString("result_pay");
                    if ("SUCCESS".equalsIgnoreCase(resultPay)) {
                        isResultOk = true;
                    } else {
                        result = retMsg + "，交易状态码:" + retCode;
                    }
                } else if ("2008".equals(retCode)) {
                    String resultPay = jsonObject.optString("result_pay");
                    if ("PROCESSING".equalsIgnoreCase(resultPay)) {
                        isResultOk = true;
                        result = retMsg + "，交易状态码:" + retCode;
                    } else {
                        result = "支付提示";
                    }
                } else {
                    result = retMsg + "，交易状态码:" + retCode;
                }
                // 结果展示页面
                activity.openResultPage(isResultOk, result);
            }
            break;
        }
        super.handleMessage(msg);
    }
}
