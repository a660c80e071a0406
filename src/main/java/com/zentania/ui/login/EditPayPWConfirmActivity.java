/*
 * Second step of setting the payment password: the new password is typed twice and sent. Before
 * initView, onCreate reads the ID number and name passed from EditPayPWActivity. A confirm tap
 * runs validateInputs; if it passes, submitNewPassword sends password, SMS code, ID and name to
 * Api.editJyPass with EditPayPWConfirmCallback. Back and the title button always ask before
 * leaving.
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
 * 设置/找回支付密码 2/2：输入两次新支付密码并提交
 */
public class EditPayPWConfirmActivity extends BaseActivity {
    EditText confirmPasswordEdit;
    TextView confirmButton;
    String password;
    String confirmPassword;
    EditText passwordEdit;
    /**
     * Carried over from the first step through the idcard and zsname extras read in onCreate.
     */
    private String idCard;
    private String realName;
    TextWatcher textWatcher = new EditPayPWConfirmTextWatcher(this);

    private void initView() {
        setTitle("返回", "设置支付密码");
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
        // The code comes from the smscode extra set by SmsCodeCheckCallback.check. Any other
        // fields the server returned on that check are also on the intent, but they are not read
        // here.
        params.put("smscode", getIntent().getStringExtra("smscode"));
        params.put("idcard", idCard);
        params.put("zsname", realName);
        DialogUtil.showProgressDialog(this, "修改中...");
        Api.editJyPass(params, new EditPayPWConfirmCallback(this, context));
    }

    /**
     * Rules run in order and the first failure wins: blank, then length 6 to 16 after trimming,
     * then blank confirmation, then a match. For example, "12345" fails on length before the
     * confirmation is looked at.
     */
    private boolean validateInputs() {
        boolean valid = false;
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        if (StringUtil.isBlank(password))
            showToast("请输入支付密码");
        else if (password.length() < 6 || password.length() > 16)
            showToast("请控制密码长度在6-16位");
        else if (StringUtil.isBlank(confirmPassword))
            showToast("请再次输入支付密码");
        else if (!confirmPassword.equals(password))
            showToast("两次密码不相同");
        else
            valid = true;
        return valid;
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "放弃设置支付密码？", new EditPayPWConfirmDialogListener(this));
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
        setContentView(R.layout.activity_login_edit_paypw_confirm);
        idCard = getIntent().getStringExtra("idcard");
        realName = getIntent().getStringExtra("zsname");
        initView();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is taken over to show the cancel dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
