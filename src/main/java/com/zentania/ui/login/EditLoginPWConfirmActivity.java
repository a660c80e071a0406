/*
 * Second step of changing the login password: the user types the new password twice and it is
 * submitted. One text watcher listens to both fields and drives confirmButton, which starts
 * disabled. A tap runs validateInputs, and only if that passes does submitNewPassword send the
 * password and the SMS code from the intent to Api.sendRequest under acttype editloginpass. Back
 * and the title button always ask before leaving.
 */
package com.zentania.ui.login;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 修改登录密码 2/2：输入两次新密码并提交，用户由当前登录身份确定
 */
public class EditLoginPWConfirmActivity extends BaseActivity {
    EditText confirmPasswordEdit;
    TextView confirmButton;
    String password;
    String confirmPassword;
    EditText passwordEdit;
    TextWatcher textWatcher = new EditLoginPWConfirmTextWatcher(this);

    private void initView() {
        setTitle("返回", "修改登录密码");
        passwordEdit = (EditText) findViewById(R.id.passwordEt);
        confirmPasswordEdit = (EditText) findViewById(R.id.passwordEt2);
        confirmButton = (TextView) findViewById(R.id.confirmBt);
        confirmButton.setEnabled(false);

        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);

        setOnClickListener(R.id.confirmBt);
    }

    private void submitNewPassword() {
        RequestParams params = new RequestParams();
        params.put("password", password);
        // The smscode extra that SmsCodeCheckCallback.check put on the intent that opened this
        // screen.
        params.put("smscode", getIntent().getStringExtra("smscode"));
        params.put("acttype", "editloginpass");
        DialogUtil.showProgressDialog(this, "修改中...");
        Api.sendRequest(params, new EditLoginPWConfirmCallback(this, context));
    }

    /**
     * Also stores the trimmed texts in password and confirmPassword, which submitNewPassword
     * reads, so it must run first.
     */
    private boolean validateInputs() {
        boolean valid = false;
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // Checks run in order and only the first failure is shown. Lengths are counted after
        // trimming, so "abcde " counts as 5 characters and is rejected as too short.
        if (StringUtil.isBlank(password))
            showToast("请输入新的登录密码");
        else if (password.length() < 6 || password.length() > 16)
            showToast("请控制密码长度在6-16位");
        else if (StringUtil.isBlank(confirmPassword))
            showToast("请再次输入新密码");
        else if (!confirmPassword.equals(password))
            showToast("两次密码不相同");
        else
            valid = true;
        return valid;
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "放弃修改登录密码？", new EditLoginPWConfirmDialogListener(this));
    }

    public void onClick(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.confirmBt:
                if (validateInputs())
                    submitNewPassword();
                break;
            case R.id.titleLeftTv:
                showCancelDialog();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_edit_loginpw_confirm);
        initView();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is taken over here, unlike the first step, so the user always sees
        // the cancel dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
