/*
 * Handles the send-code reply on the registration screen. Code 0 locks the phone field, moves
 * focus to the code field and restarts the resend countdown. Code 101 opens the login screen with
 * the entered phone number and closes this screen. Any other code only shows the message.
 */
package com.zentania.ui.guide;

import android.content.Context;
import android.content.Intent;

import com.zentania.R;
import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;
import com.zentania.ui.login.LoginActivity;

import org.json.JSONArray;

class RegisterResponseHandler extends ApiResponseHandler {
	private final Step010_Reg reg;

	RegisterResponseHandler(Step010_Reg reg, Context context) {
		super(context);
		this.reg = reg;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		DialogUtil.dismissProgressDialog();
		// 先提示服务端返回的信息
		reg.showToast(msg);
		if ("0".equals(responseCode)) {
			// 手机号码不能再改
			int grayColor = reg.getResources().getColor(R.color.textcolor_gray_light);
			reg.phoneEditText.setClickable(false);
			reg.phoneEditText.setEnabled(false);
			reg.phoneEditText.setTextColor(grayColor);

			// 验证码输入框可以填了
			reg.codeEditText.requestFocus();
			reg.codeEditText.requestFocusFromTouch();
			reg.restartCountdown();
		} else if ("101".equals(responseCode)) {
			Intent loginIntent = new Intent(reg, LoginActivity.class);
			// The entered phone number is passed in the "phoneStr" extra.
			loginIntent.putExtra("phoneStr", reg.phone);
			reg.startActivity(loginIntent);
			reg.finish();
		}

	}

}
