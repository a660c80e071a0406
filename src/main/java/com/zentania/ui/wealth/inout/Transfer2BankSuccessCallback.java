/*
 * Handles the reply to a withdrawal submission. On "0" it converts the first contents item to a
 * TransferLog with Gson, passes it as the "TransferLog" extra to Transfer2BankConfirmActivity and
 * finishes the input screen. Unlike Transfer2BankCallback, it treats "118" like any other code and
 * only shows respMsg, with no retry prompt.
 */
package com.zentania.ui.wealth.inout;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.TransferLog;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现提交处理结果回调
 * 
 */
class Transfer2BankSuccessCallback extends ApiResponseHandler {
	
	final Transfer2BankActivity activity;
	
	Transfer2BankSuccessCallback(Transfer2BankActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String respCode, String respMsg, JSONArray contents) {
		if("0".equals(respCode)){ // 用户操作成功，跳转提现确认页面
			
			JSONObject content = contents.optJSONObject(0);
			TransferLog transferLog = new Gson().fromJson(content.toString(), TransferLog.class);
			
			Intent intent = new Intent(activity, Transfer2BankConfirmActivity.class);
			intent.putExtra("TransferLog", transferLog);
			activity.startActivity(intent);
			activity.finish();
		}else{ // 异常情况
			DialogUtil.showMessageDialog(activity.context, respMsg);
		}
	}
}
