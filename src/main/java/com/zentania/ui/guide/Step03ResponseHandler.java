/*
 * After the bank card reply, dismisses the progress dialog; code 0 raises the shared step index
 * and opens that step with the bank name, branch and bank id as extras before closing, and other
 * codes show the message in a dialog.
 */
package com.zentania.ui.guide;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class Step03ResponseHandler extends ApiResponseHandler {


	private final Step03 step;
	Step03ResponseHandler(Step03 step, Context context) {
		super(context);
		this.step = step;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		DialogUtil.dismissProgressDialog();
		if ("0".equals(responseCode)) {// 成功，跳转下一步
			Step03.stepIndex++;
			Intent intent = new Intent();
			intent.setClass(step, step.stepClasses[Step03.stepIndex]);
			// selectedBank is read here, so a bank must have been chosen in the bank dialog before
			// submitting.
			intent.putExtra("bankName", step.selectedBank.getBankname());
			intent.putExtra("branchName", step.branchName);
			intent.putExtra("bankidStr", step.bankId);
			step.startActivity(intent);
			step.finish();
		} else {
			DialogUtil.showMessageDialog(step, msg);
		}

	}

}
