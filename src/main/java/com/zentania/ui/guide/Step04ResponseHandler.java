/*
 * Handles the payment password reply: it closes the progress dialog, then code 0 advances the
 * guide, and any other code shows the server message in a dialog on the step's context.
 */
package com.zentania.ui.guide;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class Step04ResponseHandler extends ApiResponseHandler {

	private final Step04 step;

	Step04ResponseHandler(Step04 step, Context context){

		super(context);
		this.step = step;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {
		DialogUtil.dismissProgressDialog();
		if ("0".equals(responseCode)) {// 成功，进入下一步
			step.nextStep();
		} else {
			DialogUtil.showMessageDialog(step.context, msg);
		}
	}

}
