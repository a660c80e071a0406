/*
 * Entry to registration. When CookiePrefs holds a username and the screen was not opened with
 * isSwitch, it forwards to LoginActivity with that username and finishes. Otherwise it collects a
 * phone number, requires the agreement checkbox, validates the number and requests an SMS code
 * through Api.getSmsCode with RegisterPhoneCallback.
 */
package com.zentania.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.WebActivity;
import com.loopj.android.http.RequestParams;

public class RegisterPhoneActivity extends BaseActivity {
	Button confirmButton;
	EditText phoneEdit;
	String phone;
	private CheckBox agreementCheckBox;

	private void initView() {
		setTitle("返回", "填写手机号码");

		phoneEdit = (EditText) findViewById(R.id.phoneEt);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreementCb);
		confirmButton = (Button) findViewById(R.id.confirmBt);

		setOnClickListener(R.id.agreementTv, R.id.confirmBt);
		// Stays disabled until RegisterPhoneTextWatcher changes it.
		confirmButton.setEnabled(false);
		phoneEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
	}

	private void requestCode() {
		RequestParams params = new RequestParams();
		params.put("username", phone);
		DialogUtil.showProgressDialog(this, "加载中...");
		Api.getSmsCode(params, new RegisterPhoneCallback(this, context));
	}

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.agreementTv:
			// Opens the agreement page at AppConfig.registerUrl in WebActivity.
			WebActivity.launch(this, "金猪8用户使用协议", AppConfig.registerUrl);
			break;
		case R.id.confirmBt:
			// The agreement is checked before the phone is even read. An invalid number gets a
			// message dialog rather than a toast.
			if (!agreementCheckBox.isChecked()) {
				showToast("请阅读并同意金猪8用户使用协议");
			} else {
				phone = phoneEdit.getText().toString().trim();
				if (!PhoneValidator.isValid(phone))
					DialogUtil.showMessageDialog(context, "请输入正确的手机号码");
				else
					requestCode();
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_phone);
		// finish does not end onCreate, so initView below still runs when the redirect fires.
		if (StringUtil.isNotEmpty(CookiePrefs.getInstance().getUsername())
				&& !getIntent().getBooleanExtra("isSwitch", false)) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("phoneStr", CookiePrefs.getInstance().getUsername());
			startActivity(intent);
			finish();
		}

		initView();
	}
}
