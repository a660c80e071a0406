/*
 * On a successful identity check, advances the shared step index, opens the step at that index
 * with the name and ID number as extras, and records both as the verified values before closing;
 * failures show the message in a dialog.
 */
package com.zentania.ui.guide;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class Step02ResponseHandler extends ApiResponseHandler {

	private final Step02 step;

	Step02ResponseHandler(Step02 step, Context context){
		super(context);
		this.step = step;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		if ("0".equals(responseCode)) {// 成功，跳转下一步
			// stepIndex is static and is raised before it indexes stepClasses, so a current index
			// of 2 opens stepClasses[3].
			Step02.stepIndex++;
			Intent intent = new Intent();
			intent.setClass(step, step.stepClasses[Step02.stepIndex]);
			intent.putExtra("idcardname", step.realName);
			intent.putExtra("idcard", step.idNo);
			Step02.verifiedRealName = step.realName;
			Step02.verifiedIdNo = step.idNo;
			step.startActivity(intent);
			step.finish();
		} else {
			DialogUtil.showMessageDialog(step, msg);
		}
	}

}
