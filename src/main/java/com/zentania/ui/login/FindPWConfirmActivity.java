/*
 * Final recovery step: reads userid, tempmd5 and username from the launching intent and takes the
 * new password twice. It validates the password locally and submits it through Api.sendRequest
 * with acttype editloginpass. Cancelling from the title or the back key goes through a
 * confirmation dialog handled by FindPWConfirmDialogListener.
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

public class FindPWConfirmActivity extends BaseActivity {
    EditText confirmPasswordEdit;
    TextView confirmButton;
    String password;
    String confirmPassword;
    EditText passwordEdit;
    private String userId;
    private String tempMd5;
    private String userName;
    /**
     * One watcher instance is added to both password fields, so an edit in either one triggers the
     * same callback.
     */
    TextWatcher textWatcher = new FindPWConfirmTextWatcher(this);

    private void initView() {
        setTitle("\u8fd4\u56de", "\u627e\u56de\u767b\u5f55\u5bc6\u7801");
        passwordEdit = (EditText) findViewById(R.id.passwordEt);
        confirmPasswordEdit = (EditText) findViewById(R.id.passwordEt2);
        confirmButton = (TextView) findViewById(R.id.confirmBt);
        confirmButton.setEnabled(false);
        confirmButton.setText("\u786e  \u5b9a");

        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);

        setOnClickListener(R.id.confirmBt);
    }

    private void submitNewPassword() {
        RequestParams params = new RequestParams();
        params.put("password", password);
        // smscode is read from the intent at submit time rather than stored in onCreate like the
        // other extras.
        params.put("smscode", getIntent().getStringExtra("smscode"));
        params.put("userid", userId);
        params.put("tempmd5", tempMd5);
        params.put("username", userName);
        params.put("acttype", "editloginpass");
        DialogUtil.showProgressDialog(this, "\u4fee\u6539\u4e2d...");
        Api.sendRequest(params, new FindPWConfirmCallback(this, context));
    }

    /**
     * Checks stop at the first failure, each with its own toast: blank password, trimmed length
     * outside 6-16, blank confirmation, mismatch. For example, a 5-character password fails the
     * length check, and so does a 17-character one.
     */
    private boolean validateInputs() {
        boolean valid = false;
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        if (StringUtil.isBlank(password))
            showToast("\u8bf7\u8f93\u5165\u767b\u5f55\u5bc6\u7801");
        else if (password.length() < 6 || password.length() > 16)
            showToast("\u8bf7\u63a7\u5236\u5bc6\u7801\u957f\u5ea6\u57286-16\u4f4d");
        else if (StringUtil.isBlank(confirmPassword))
            showToast("\u8bf7\u8f93\u5165\u786e\u5b9a\u5bc6\u7801");
        else if (!confirmPassword.equals(password))
            showToast("\u4e24\u6b21\u5bc6\u7801\u4e0d\u76f8\u540c");
        else
            valid = true;
        return valid;
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "\u53d6\u6d88\u4fee\u6539\u767b\u5f55\u5bc6\u7801\uff1f", new FindPWConfirmDialogListener(this));
    }

    public void onClick(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.confirmBt:
                // The request is sent only after every local check passes.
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
        setContentView(R.layout.activity_login_find_loginpw_confirm);
        // The extras are read before initView; an absent extra leaves the field null and it is
        // passed to RequestParams as is.
        userId = getIntent().getStringExtra("userid");
        tempMd5 = getIntent().getStringExtra("tempmd5");
        userName = getIntent().getStringExtra("username");
        initView();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always prompts here, unlike FindPWActivity, which prompts only when there is
        // something to lose.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
