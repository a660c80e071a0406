/*
 * Collects a real name, ID card number and phone number, requests an SMS verification code through
 * Api.getNewPasscode, and checks the entered code before opening FindPWConfirmActivity with userId
 * and userName. initView wires the watchers and click routing. validatePhoneInput captures all
 * three field values that sendVerifyCode sends. The resend countdown is state shared with
 * FindPWCountdownHandler through scheduleCountdownTick, startCountdown and enableResend. An SMS
 * receiver is registered in onStart and removed in onStop, and it hands incoming messages to
 * FindPWSmsListener.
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
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class FindPWActivity extends BaseActivity {
    TextView codeBt;
    TextView codeEt;
    TextView confirmBt;
    /**
     * Receives the what=1 messages that scheduleCountdownTick posts one second apart;
     * FindPWCountdownHandler is built with this activity so it can reach the countdown fields.
     */
    Handler countdownHandler = new FindPWCountdownHandler(this);
    /**
     * Seconds left before a resend is allowed; startCountdown resets it to 60 and each tick writes
     * it into codeBt's label.
     */
    int countdownSeconds = 60;
    /**
     * When true, the title button and the back key ask for confirmation even if all three identity
     * fields are empty.
     */
    boolean codeSent;
    private String idCard;
    private TextView identityTv;
    private String inputCode;
    private String phone;
    TextView phoneTv;
    private TextView realNameTv;
    private String realName;
    private SmsCodeReceiver smsReceiver;
    String userId;
    String userName;

    private void initView() {
        setTitle("\u8fd4\u56de", "\u627e\u56de\u767b\u5f55\u5bc6\u7801");

        realNameTv = ((TextView) findViewById(R.id.realNameTv));
        identityTv = ((TextView) findViewById(R.id.identityTv));
        // The transformation only changes how the ID number is drawn; getText still returns the
        // typed text, which is what validatePhoneInput reads and sends.
        identityTv.setTransformationMethod(new IdCardMaskTransformation());
        phoneTv = ((TextView) findViewById(R.id.phoneTv));
        codeEt = ((TextView) findViewById(R.id.codeEt));
        codeBt = ((TextView) findViewById(R.id.codeBt));
        confirmBt = ((TextView) findViewById(R.id.confirmBt));

        codeBt.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        // codeBt and confirmBt start inactive; the watchers attached to phoneTv and codeEt are the
        // listeners this class gives those two fields.
        codeBt.setClickable(false);
        phoneTv.addTextChangedListener(new FindPWTextWatcher(this));
        codeBt.setClickable(false);
        codeBt.setBackgroundResource(R.color.textcolor_gray_light);
        confirmBt.setEnabled(false);
        codeEt.addTextChangedListener(new FindPWCodeWatcher(this));

        setOnClickListener(R.id.codeBt, R.id.confirmBt);
    }

    /**
     * Only the phone is checked before sending; the real name and ID card go out exactly as
     * captured, even if blank. The progress dialog is shown before the asynchronous call and
     * FindPWCallback receives this activity.
     */
    private void sendVerifyCode() {
        if (validatePhoneInput()) {
            RequestParams params = new RequestParams();
            params.put("idcardname", realName);
            params.put("idcard", idCard);
            params.put("username", phone);
            DialogUtil.showProgressDialog(this, "\u52a0\u8f7d\u4e2d...");
            Api.getNewPasscode(params, new FindPWCallback(this, context));
        }
    }

    private void showCancelDialog() {
        DialogUtil.showCancelableConfirmDialog(this, "\u53d6\u6d88\u627e\u56de\u767b\u5f55\u5bc6\u7801\uff1f", new FindPWDialogListener(this));
    }

    /**
     * Refreshes phone, idCard and realName from the fields on every call, even when the check
     * fails. Blank is tested before format, so "   " trims to empty and gets the first toast,
     * never reaching PhoneValidator.
     */
    private boolean validatePhoneInput() {
        boolean valid = false;
        phone = phoneTv.getText().toString().trim();
        idCard = identityTv.getText().toString().trim();
        realName = realNameTv.getText().toString().trim();
        if (StringUtil.isBlank(phone))
            showToast("\u8bf7\u8f93\u5165\u6ce8\u518c\u624b\u673a\u53f7\u7801");
        else if (!PhoneValidator.isValid(phone))
            showToast("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
        else {
            valid = true;
        }
        return valid;
    }

    /**
     * True when any identity field has text left after trimming; codeEt is not considered, so a
     * typed code alone does not trigger the cancel prompt.
     */
    private boolean hasUnsavedInput() {
        String realNameText = realNameTv.getText().toString().trim();
        String idCardText = identityTv.getText().toString().trim();
        String phoneText = phoneTv.getText().toString().trim();
        if (StringUtil.isNotEmpty(realNameText) || StringUtil.isNotEmpty(idCardText) || StringUtil.isNotEmpty(phoneText)) {
            return true;
        }
        return false;
    }

    /**
     * Greys out and disables the identity fields, then gives the code field focus;
     * requestFocusFromTouch also takes focus when the device is in touch mode.
     */
    final void disableInputs() {
        int color = getResources().getColor(R.color.textcolor_gray_light);
        realNameTv.setEnabled(false);
        identityTv.setEnabled(false);
        phoneTv.setEnabled(false);
        realNameTv.setTextColor(color);
        identityTv.setTextColor(color);
        phoneTv.setTextColor(color);
        codeEt.setClickable(true);
        codeEt.setEnabled(true);
        codeEt.requestFocus();
        codeEt.requestFocusFromTouch();
    }

    /**
     * Undoes startCountdown's grey, non-clickable state and relabels codeBt.
     */
    public void enableResend() {
        codeBt.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
        codeBt.setClickable(true);
        codeBt.setBackgroundResource(R.drawable.btn_confirm_square);
    }

    public void onClick(View view) {
        // Runs before any branch, so the keyboard closes whichever view was tapped.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.titleLeftTv:
                // Closes at once only when there is nothing to lose; otherwise showCancelDialog
                // decides.
                if (hasUnsavedInput() || codeSent)
                    showCancelDialog();
                else
                    finish();
                break;
            case R.id.codeBt:
                sendVerifyCode();
                break;
            case R.id.confirmBt:
                // phone here is the last captured value, set either from the intent in onCreate or
                // by validatePhoneInput. The intent is handed to SmsCodeCheckCallback.check
                // together with the phone and code.
                inputCode = codeEt.getText().toString().trim();
                if (StringUtil.isBlank(inputCode)) {
                    showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, FindPWConfirmActivity.class);
                    intent.putExtra("userid", userId);
                    intent.putExtra("username", userName);
                    SmsCodeCheckCallback.check(this, phone, inputCode, intent);
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_find_loginpw_code);
        initView();
        // initView has already attached FindPWTextWatcher, so this setText reaches the watcher.
        // The prefilled number is then locked and greyed.
        phone = getIntent().getStringExtra("phoneStr");
        if (StringUtil.isNotEmpty(phone)) {
            phoneTv.setText(phone);
            phoneTv.setEnabled(false);
            phoneTv.setTextColor(getResources().getColor(R.color.textcolor_gray_light));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts back only when there is input or a code was sent; otherwise the default back
        // handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && (hasUnsavedInput() || codeSent)) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onStart() {
        super.onStart();

        // A new receiver is created on each start and paired with unregisterReceiver in onStop, so
        // it listens only while the activity is started. The filter is given the highest priority.
        smsReceiver = new SmsCodeReceiver();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
        smsReceiver.setListener(new FindPWSmsListener(this));
    }

    protected void onStop() {
        super.onStop();

        unregisterReceiver(smsReceiver);
    }

    /**
     * Each call posts a single delayed message; the countdown only advances if the handler
     * schedules the next tick.
     */
    public void scheduleCountdownTick() {
        codeBt.setText(String.valueOf(countdownSeconds) + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
        Message msg = new Message();
        msg.what = 1;
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Resets to 60, shows the first tick, and makes codeBt grey and unclickable until
     * enableResend.
     */
    public void startCountdown() {
        countdownSeconds = 60;
        scheduleCountdownTick();
        codeBt.setClickable(false);
        codeBt.setBackgroundResource(R.color.textcolor_gray_light);
    }
}
