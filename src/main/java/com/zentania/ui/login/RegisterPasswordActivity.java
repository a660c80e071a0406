/*
 * Final registration step: collects a nickname, the password twice and an optional invite code,
 * validates them locally and calls Api.register. The request carries the phone from phoneStr and
 * the smscode from the launching intent. The invite row is hidden in initView and shown in
 * onResume according to AppConfig.isLogEnabled. The invite code is sent only when the checkbox is
 * checked, the code is non-empty and that flag is set.
 */
package com.zentania.ui.login;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class RegisterPasswordActivity extends BaseActivity {
	TextView confirmButton;
	String confirmPassword;
	EditText confirmPasswordEdit;
	private View inviteLayout;
	private CheckBox inviteCheckBox;
	private String inviteCode;
	EditText inviteCodeEdit;
	EditText nicknameEdit;
	String nickname;
	String password;
	private String phone;
	EditText passwordEdit;
	/**
	 * One watcher instance is added to the nickname and both password fields.
	 */
	TextWatcher textWatcher = new RegisterPasswordTextWatcher(this);

	private void initView() {
		setTitle("返回", "设置密码");

		nicknameEdit = (EditText) findViewById(R.id.nicknameEt);
		passwordEdit = (EditText) findViewById(R.id.passwordEt);
		confirmPasswordEdit = (EditText) findViewById(R.id.passwordEt2);

		inviteLayout = findViewById(R.id.inviteLL);
		inviteCheckBox = (CheckBox) findViewById(R.id.inviteCb);
		inviteCodeEdit = (EditText) findViewById(R.id.inviteCodeEt);

		confirmButton = (TextView) findViewById(R.id.confirmBt);

		// onResume runs after onCreate and sets the final visibility, so this covers only the
		// moment before resume.
		inviteLayout.setVisibility(View.GONE);

		confirmButton.setEnabled(false);

		nicknameEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
		confirmPasswordEdit.addTextChangedListener(textWatcher);

		// Starts unchecked; InviteCodeToggleListener also hears changes caused by tapping the row.
		inviteCheckBox.setChecked(false);
		inviteCheckBox
				.setOnCheckedChangeListener(new InviteCodeToggleListener(this));

		setOnClickListener(R.id.inviteLL, R.id.confirmBt);
	}

	private void register() {

		RequestParams params = new RequestParams();
		params.put("nickname", nickname);
		params.put("username", phone);
		params.put("password", password);
		params.put("smscode", getIntent().getStringExtra("smscode"));

		// inviteCode was captured by validateInputs, which onClick always runs before register.
		if (inviteCheckBox.isChecked() && StringUtil.isNotEmpty(inviteCode)) {
			if (AppConfig.isLogEnabled) {
				params.put("toinvitecode", inviteCode);
			}
		}

		DialogUtil.showProgressDialog(this, "注册中...");
		Api.register(params, new RegisterPasswordCallback(this, context));
	}

	/**
	 * Stops at the first failure: blank nickname, nickname outside 2-30 trimmed characters, blank
	 * password, password outside 6-16, blank confirmation, mismatch. For example, "a" fails the
	 * nickname length. The invite code is captured but never checked.
	 */
	private boolean validateInputs() {
		boolean valid = false;

		nickname = nicknameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();
		inviteCode = inviteCodeEdit.getText().toString().trim();

		if (StringUtil.isBlank(nickname))
			showToast("请输入昵称");
		else if (nickname.length() > 30 || nickname.length() < 2)
			showToast("昵称长度必须2-30位");
		else if (StringUtil.isBlank(password))
			showToast("请输入登录密码");
		else if (password.length() < 6 || password.length() > 16)
			showToast("请控制密码长度在6-16位");
		else if (StringUtil.isBlank(confirmPassword))
			showToast("请输入确定密码");
		else if (!confirmPassword.equals(password))
			showToast("两次密码不相同");
		else {
			valid = true;
		}
		return valid;
	}

	private void showCancelDialog() {
		DialogUtil.showCancelableConfirmDialog(this, "确定要取消注册？",
				new RegisterPasswordDialogListener(this));
	}

	public void onClick(View view) {
		hideSoftInput();
		switch (view.getId()) {
		case R.id.titleLeftTv:
			showCancelDialog();
			break;
		case R.id.inviteLL:
			// Tapping anywhere on the row toggles the checkbox, which fires its change listener.
			inviteCheckBox.setChecked(!inviteCheckBox.isChecked());
			break;
		case R.id.confirmBt:
			if (validateInputs())
				register();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_regist_password);
		phone = getIntent().getStringExtra("phoneStr");
		initView();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();

		// Recomputed on every resume, so a changed flag takes effect when the user returns to this
		// screen.
		inviteLayout.setVisibility(AppConfig.isLogEnabled ? View.VISIBLE
				: View.GONE);
	}
}
