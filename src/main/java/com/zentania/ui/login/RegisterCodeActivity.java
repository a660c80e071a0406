/*
 * Second registration step: tells the user which masked number got the SMS and starts a 60-second
 * resend countdown as soon as it is created. It requests a new code through Api.getSmsCode and
 * checks the entered code with SmsCodeCheckCallback before opening RegisterPasswordActivity with
 * the phone. The countdown state is shared with RegisterCodeCountdownHandler through
 * scheduleCountdownTick, startCountdown and enableResend. An SMS receiver active between onStart
 * and onStop passes messages to RegisterCodeSmsListener.
 */
package com.zentania.ui.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.SmsCodeReceiver;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class RegisterCodeActivity extends BaseActivity {

    /**
     * Receives the what=1 messages posted once per second by scheduleCountdownTick.
     */
    Handler countdownHandler = new RegisterCodeCountdownHandler(this);
    TextView confirmButton;
    /**
     * Seconds remaining; startCountdown resets it to 60.
     */
    int countdownSeconds = 60;
    TextView codeEdit;
    private TextView resendButton;
    private String inputCode;
    private TextView phoneTv;
    String phone;
    private SmsCodeReceiver smsReceiver;

    private void initView() {
        setTitle("\u8fd4\u56de", "\u586b\u5199\u9a8c\u8bc1\u7801");
        phoneTv = (TextView) findViewById(R.id.phoneTv);
        codeEdit = (TextView) findViewById(R.id.codeEt);
        resendButton = (TextView) findViewById(R.id.codeBt);
        confirmButton = (TextView) findViewById(R.id.confirmBt);
        phoneTv.setText("\u5df2\u5411" + FormatUtil.maskPhone(phone) + "\u53d1\u9001\u77ed\u4fe1\uff0c\u8bf7\u5728\u8f93\u5165\u6846\u4e2d\u586b\u5199\u9a8c\u8bc1\u7801\u5b8c\u6210\u6ce8\u518c\u3002");
        resendButton.setText("\u91cd\u65b0\u83b7\u53d6");
        // Starts unclickable; onCreate then runs startCountdown, which also applies the grey
        // background.
        resendButton.setClickable(false);
        confirmButton.setEnabled(false);
        codeEdit.addTextChangedListener(new RegisterCodeTextWatcher(this));
        setOnClickListener(R.id.codeBt, R.id.confirmBt);
    }

    /**
     * Resends to the phone passed in without further validation; this method does not restart the
     * countdown itself.
     */
    private void sendVerifyCode() {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        DialogUtil.showProgressDialog(this, "\u52a0\u8f7d\u4e2d...");
        Api.getSmsCode(params, new RegisterCodeCallback(this, context));
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "\u786e\u5b9a\u8981\u53d6\u6d88\u6ce8\u518c\uff1f", new RegisterCodeDialogListener(this));
    }

    public void enableResend() {
        resendButton.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
        resendButton.setClickable(true);
        resendButton.setBackgroundResource(R.drawable.btn_confirm_square);
    }

    public void onClick(View view) {
        hideSoftInput();
        switch (view.getId()) {
        case R.id.titleLeftTv:
            showCancelDialog();
            break;
        case R.id.codeBt:
            sendVerifyCode();
            break;
        case R.id.confirmBt:
            inputCode = codeEdit.getText().toString().trim();
            if (StringUtil.isBlank(inputCode)) {
                showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            } else {
                Intent intent = new Intent();
                intent.setClass(this, RegisterPasswordActivity.class);
                // Only phoneStr is added here; RegisterPasswordActivity reads smscode from its own
                // intent when registering.
                intent.putExtra("phoneStr", phone);
                SmsCodeCheckCallback.check(this, phone, inputCode, intent);
            }
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_regist_code);
        phone = getIntent().getStringExtra("phoneStr");
        initView();
        // Must follow initView, because the countdown writes into resendButton, which initView
        // looks up.
        startCountdown();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always asks before cancelling registration.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onStart() {
        super.onStart();
        // A new receiver is made per start and released in onStop; the listener is attached right
        // after registration.
        smsReceiver = new SmsCodeReceiver();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
        smsReceiver.setListener(new RegisterCodeSmsListener(this));
    }

    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsReceiver);
    }

    /**
     * Posts one message per call, so continued ticking depends on the handler calling back in.
     */
    public void scheduleCountdownTick() {
        resendButton.setText(String.valueOf(countdownSeconds) + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
        Message msg = new Message();
        msg.what = 1;
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Resets to 60, shows the first tick, and greys the resend button until enableResend.
     */
    public void startCountdown() {
        countdownSeconds = 60;
        scheduleCountdownTick();
        resendButton.setClickable(false);
        resendButton.setBackgroundResource(R.color.textcolor_gray_light);
    }
}
