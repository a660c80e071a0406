/*
 * First step of changing the login password: sends an SMS code to the logged-in phone number and
 * checks what the user types. The code button calls Api.getNewPasscode with EditLoginPWCallback.
 * scheduleCountdownTick and EditLoginPWCountdownHandler then pass a one-second message back and
 * forth to count countdownSeconds down before enableResend. The confirm button hands the code to
 * SmsCodeCheckCallback.check, which opens EditLoginPWConfirmActivity. An SMS receiver is
 * registered from onStart to onStop.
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
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 修改登录密码 1/2：向登录手机发送验证码，验证通过后设置新密码
 */
public class EditLoginPWActivity extends BaseActivity {
    Handler countdownHandler = new EditLoginPWCountdownHandler(this);
    /**
     * Seconds left before resending; startCountdown resets it to 60 and the handler lowers it by
     * one per tick.
     */
    int countdownSeconds = 60;
    TextView codeEdit;
    private TextView codeButton;
    /**
     * While true, the back key and the title back button ask before leaving instead of closing at
     * once.
     */
    boolean codeSent;
    private String phone;
    private SmsCodeReceiver smsReceiver;

    private void initView() {
        setTitle("返回", "修改登录密码");
        // The username stored in CookiePrefs is the phone number the code is sent to and checked
        // against.
        phone = CookiePrefs.getInstance().getUsername();
        ((TextView) findViewById(R.id.phoneTv)).setText("验证码将发送到手机 " + FormatUtil.maskPhone(phone));
        codeEdit = (TextView) findViewById(R.id.codeEt);
        codeButton = (TextView) findViewById(R.id.codeBt);
        setOnClickListener(R.id.codeBt, R.id.confirmBt);
    }

    private void sendVerifyCode() {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        DialogUtil.showProgressDialog(this, "发送中...");
        Api.getNewPasscode(params, new EditLoginPWCallback(this, context));
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "放弃修改登录密码？", new EditLoginPWDialogListener(this));
    }

    public void enableResend() {
        codeButton.setText("重新发送");
        codeButton.setClickable(true);
        codeButton.setBackgroundResource(R.drawable.btn_confirm_square);
    }

    public void onClick(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.titleLeftTv:
                if (codeSent)
                    showCancelDialog();
                else
                    finish();
                break;
            case R.id.codeBt:
                sendVerifyCode();
                break;
            case R.id.confirmBt:
                String inputCode = codeEdit.getText().toString().trim();
                if (StringUtil.isBlank(inputCode)) {
                    showToast("请填写短信验证码");
                } else {
                    // check adds the code to this intent and opens it only when the server answers
                    // status "0".
                    SmsCodeCheckCallback.check(this, phone, inputCode, new Intent(this, EditLoginPWConfirmActivity.class));
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_edit_loginpw_code);
        initView();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && codeSent) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onStart() {
        super.onStart();

        smsReceiver = new SmsCodeReceiver();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority asks to get the SMS broadcast ahead of other receivers of the same
        // action.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
        smsReceiver.setListener(new EditLoginPWSmsListener(this));
    }

    protected void onStop() {
        super.onStop();

        // Matches the registration in onStart, so a receiver is registered only while the screen
        // is started.
        unregisterReceiver(smsReceiver);
    }

    /**
     * Shows the seconds left and posts a message one second later; the handler either counts down
     * and calls this again, or re-enables the button at zero.
     */
    public void scheduleCountdownTick() {
        codeButton.setText(countdownSeconds + "秒后可重发");
        Message msg = new Message();
        msg.what = 1;
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Worked example: the button shows 60, then 59, down to 0, one per second, and the tick after
     * 0 calls enableResend, so resending is locked for about 61 seconds.
     */
    public void startCountdown() {
        countdownSeconds = 60;
        scheduleCountdownTick();
        codeButton.setClickable(false);
        codeButton.setBackgroundResource(R.color.textcolor_gray_light);
    }
}
