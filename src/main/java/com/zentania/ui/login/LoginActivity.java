/*
 * Password login for the phone number passed in as phoneStr. It shows that number masked, checks
 * the password length and calls Api.login with LoginCallback. From here the user can open recovery
 * in FindPWActivity, carrying the phone, or switch users through RegisterPhoneActivity with
 * isSwitch set.
 */
package com.zentania.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class LoginActivity extends BaseActivity {
    TextView loginButton;
    EditText passwordEdit;
    private String password;
    private TextView phoneTv;
    private String phone;

    private void initView() {
        setTitle("\u53d6\u6d88", "\u767b\u5f55");
        setTitleRight("\u5207\u6362\u7528\u6237");
        phoneTv = ((TextView) findViewById(R.id.phoneTv));
        passwordEdit = ((EditText) findViewById(R.id.passwordEt));
        loginButton = (TextView) findViewById(R.id.confirmBt);

        // Masking affects display only; login sends the unmasked phone. onCreate sets phone before
        // calling initView.
        phoneTv.setText(FormatUtil.maskPhone(phone));
        loginButton.setEnabled(false);
        passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));

        setOnClickListener(R.id.forgetTv, R.id.confirmBt);
    }

    private void login() {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("password", password);
        DialogUtil.showProgressDialog(this, "\u767b\u5f55\u4e2d...");
        Api.login(params, new LoginCallback(this, context));
    }

    public void onClick(View view) {
        // Calls super.onClick first, whereas the other screens start with hideSoftInput.
        super.onClick(view);
        switch (view.getId()) {
        case R.id.forgetTv:
            Intent intent = new Intent();
            intent.setClass(this, FindPWActivity.class);
            intent.putExtra("phoneStr", phone);
            startActivity(intent);
            break;
        case R.id.titleRightTv:
            Intent switchIntent = new Intent(this, RegisterPhoneActivity.class);
            // isSwitch true makes RegisterPhoneActivity skip its redirect back to this screen;
            // finish removes this screen from the back stack.
            switchIntent.putExtra("isSwitch", true);
            startActivity(switchIntent);
            finish();
            break;
        case R.id.confirmBt:
            password = passwordEdit.getText().toString().trim();
            // Accepts 6-18 trimmed characters, while registration and recovery allow 6-16, so a
            // 17-character password passes here.
            if (password.length() < 6 || password.length() > 18)
                showToast("\u5bc6\u7801\u957f\u5ea6\u4e0d\u6b63\u786e");
            else
                login();
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_login);
        phone = getIntent().getStringExtra("phoneStr");
        initView();
    }
}
