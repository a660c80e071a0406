/*
 * Handles the server reply to a withdrawal request. On code "0" it parses the first contents item
 * into a TransferLog with Gson, opens Transfer2BankConfirmActivity with it and closes the input
 * screen. On "118" it shows a confirm dialog that cannot be dismissed, whose OK button resubmits
 * through Transfer2BankRetryListener. Any other code shows respMsg.
 */
package com.zentania.ui.wealth.inout;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.TransferLog;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现处理结果回调
 * 
 */
class Transfer2BankCallback extends ApiResponseHandler {
	
	/**
	 * Package-visible so Transfer2BankRetryListener can reach the activity through this callback.
	 */
	final Transfer2BankActivity activity;
	
	Transfer2BankCallback(Transfer2BankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String respCode, String respMsg, JSONArray contents) {
		if ("0".equals(respCode)) { // 用户操作成功，跳转提现确认页面
			
			JSONObject content = contents.optJSONObject(0);
			TransferLog transferLog = new Gson().fromJson(content.toString(), TransferLog.class);
			
			Intent intent = new Intent(activity, Transfer2BankConfirmActivity.class);
			intent.putExtra("TransferLog", transferLog);
			activity.startActivity(intent);
			// Finishing the input screen means Back from the confirm page does not return to it.
			activity.finish();
			
		} else if ("118".equals(respCode)) { // 需要用户确认是否继续提现
			Dialog dialog = DialogUtil.showCustomConfirmDialog(activity.context, "提示", respMsg,
				"取消提现", "继续提现", new Transfer2BankRetryListener(this));
			dialog.setCanceledOnTouchOutside(false); // 点击对话框外面 , 模态对话框不消失
			dialog.setCancelable(false); // 屏蔽返回键
		} else {
			DialogUtil.showMessageDialog(activity.context, respMsg);
		}
	}
	
}
