/*
 * First step of setting or recovering the payment password: the user enters real name, ID number
 * and an SMS code. Sending the code needs name and ID, which are posted with the stored username
 * to Api.getNewPasscode through EditPayPWCallback. The countdown runs through
 * scheduleCountdownTick and EditPayPWCountdownHandler. On confirm, SmsCodeCheckCallback.check
 * verifies the code and opens EditPayPWConfirmActivity with the ID number and name. An SMS
 * receiver is registered from onStart to onStop.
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
import com.zentania.common.IdCardMaskTransformation;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 设置/找回支付密码 1/2：核对实名信息和短信验证码
 */
public class EditPayPWActivity extends BaseActivity {
    Handler countdownHandler = new EditPayPWCountdownHandler(this);
    int countdownSeconds = 60;
    TextView codeEdit;
    private TextView codeButton;
    TextView confirmButton;
    boolean codeSent;
    private TextView realNameEdit;
    private TextView identityEdit;
    private SmsCodeReceiver smsReceiver;

    private void initView() {
        setTitle("返回", "设置支付密码");
        realNameEdit = (TextView) findViewById(R.id.realNameEt);
        identityEdit = (TextView) findViewById(R.id.identityEt);
        // The mask changes only what is displayed; text() still reads the full number through
        // getText.
        identityEdit.setTransformationMethod(new IdCardMaskTransformation());
        codeEdit = (TextView) findViewById(R.id.codeEt);
        codeButton = (TextView) findViewById(R.id.codeBt);
        confirmButton = (TextView) findViewById(R.id.confirmBt);

        EditPayPWTextWatcher watcher = new EditPayPWTextWatcher(this);
        realNameEdit.addTextChangedListener(watcher);
        identityEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        setOnClickListener(R.id.codeBt, R.id.confirmBt);
        // Confirm starts unclickable and greyed, so the screen cannot move on while the fields are
        // empty.
        confirmButton.setClickable(false);
        confirmButton.setBackgroundResource(R.color.textcolor_gray_light);
    }

    private String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * True only when name, ID number and code are all non-blank after trimming.
     */
    final boolean isInputValid() {
        return !StringUtil.isBlank(text(realNameEdit)) && !StringUtil.isBlank(text(identityEdit)) && !StringUtil.isBlank(text(codeEdit));
    }

    private void sendVerifyCode() {
        // Name, then ID, are checked before any request is made, and only the first missing one is
        // reported.
        if (StringUtil.isBlank(text(realNameEdit))) {
            showToast("请输入真实姓名");
        } else if (StringUtil.isBlank(text(identityEdit))) {
            showToast("请输入身份证号码");
        } else {
            RequestParams params = new RequestParams();
            params.put("idcardname", text(realNameEdit));
            params.put("idcard", text(identityEdit));
            params.put("username", CookiePrefs.getInstance().getUsername());
            DialogUtil.showProgressDialog(this, "发送中...");
            Api.getNewPasscode(params, new EditPayPWCallback(this, context));
        }
    }

    /**
     * Text in name or ID, or a code already sent, means leaving asks for confirmation; a typed
     * code alone does not.
     */
    private boolean hasInput() {
        return StringUtil.isNotEmpty(text(realNameEdit)) || StringUtil.isNotEmpty(text(identityEdit)) || codeSent;
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "放弃设置支付密码？", new EditPayPWDialogListener(this));
    }

    /**
     * Greys out and locks name and ID and moves focus to the code field, so the values sent with
     * the code request are not edited afterwards.
     */
    final void disableInputs() {
        int color = getResources().getColor(R.color.textcolor_gray_light);
        realNameEdit.setEnabled(false);
        identityEdit.setEnabled(false);
        realNameEdit.setTextColor(color);
        identityEdit.setTextColor(color);
        codeEdit.requestFocus();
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
                if (hasInput())
                    showCancelDialog();
                else
                    finish();
                break;
            case R.id.codeBt:
                sendVerifyCode();
                break;
            case R.id.confirmBt:
                Intent intent = new Intent(this, EditPayPWConfirmActivity.class);
                intent.putExtra("idcard", text(identityEdit));
                intent.putExtra("zsname", text(realNameEdit));
                // Name and ID go on the intent here; check adds the SMS code and opens the next
                // screen only when the server answers status "0".
                SmsCodeCheckCallback.check(this, CookiePrefs.getInstance().getUsername(), text(codeEdit), intent);
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_edit_paypw_code);
        initView();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks only when hasInput is true; otherwise the default handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && hasInput()) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onStart() {
        super.onStart();

        smsReceiver = new SmsCodeReceiver();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
        smsReceiver.setListener(new EditPayPWSmsListener(this));
    }

    protected void onStop() {
        super.onStop();

        unregisterReceiver(smsReceiver);
    }

    /**
     * Same cycle as on the login-password screen: the button counts 60 down to 0, one per second,
     * and resend is enabled on the next tick.
     */
    public void scheduleCountdownTick() {
        codeButton.setText(countdownSeconds + "秒后可重发");
        Message msg = new Message();
        msg.what = 1;
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    public void startCountdown() {
        countdownSeconds = 60;
        scheduleCountdownTick();
        codeButton.setClickable(false);
        codeButton.setBackgroundResource(R.color.textcolor_gray_light);
    }
}
