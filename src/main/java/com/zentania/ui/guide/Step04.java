/*
 * Lets the user set a payment password. Tapping confirm checks the two fields, then sends the
 * password together with the verified ID number and real name shared by the guide steps, and the
 * reply handler moves to the next step. checkInput fills the password fields that submitPassword
 * reads, so checkInput must run first.
 */
package com.zentania.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.loopj.android.http.RequestParams;

/**
 * 设置支付密码
 */
public class Step04 extends GuideBaseActivity {

	private EditText passwordEt;
	private EditText passwordEt2;

	private String password;
	private String confirmPassword;

	private void initViews() {
		passwordEt = (EditText)findViewById(R.id.passwordEt);
		passwordEt2 = (EditText)findViewById(R.id.passwordEt2);
	}


	/**
	 * 检查用户输入的值是否符合要求
	 */
	private boolean checkInput() {
		// The checks run in order and stop at the first failure with one toast, so "12345" fails
		// on length before the confirm field is checked.
		boolean checkResult = false;
		password = passwordEt.getText().toString().trim();
		confirmPassword = passwordEt2.getText().toString().trim();
		if (StringUtil.isBlank(password)) {
			showToast("请输入支付密码");
		} else if (password.length()<6 || password.length()>16) {
			showToast("请控制密码长度在6-16位");
		} else if (StringUtil.isBlank(confirmPassword)) {
			showToast("请输入确定密码");
		} else if (!confirmPassword.equals(password)) {
			showToast("两次密码不相同");
		} else {
			checkResult = true;
		}

		return checkResult;
	}


	/**
	 * 提交支付密码
	 */
	private void submitPassword() {
		RequestParams params =new RequestParams();
		params.put("password", password);
		params.put("idcard", verifiedIdNo);
		params.put("zsname", verifiedRealName);
		DialogUtil.showProgressDialog(Step04.this,"修改中...");
		// The progress dialog shown above is dismissed by Step04ResponseHandler when the reply
		// arrives.
		Api.editJyPass(params, new Step04ResponseHandler(this, context));
	}



	@Override
	public int getLayoutId() {

		return R.layout.dialog_step_04;
	}

	@Override
	public void onClick(View v) {

		// The base class gets each click before the confirm button is checked.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			if (checkInput()) {
				submitPassword();
			}
			break;
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initViews();
	}




}
