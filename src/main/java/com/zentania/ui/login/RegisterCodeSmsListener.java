/*
 * Fills RegisterCodeActivity's code field with an SMS code passed to onCodeReceived and shows a
 * fixed toast about the autofill.
 */
package com.zentania.ui.login;

import com.zentania.SmsCodeListener;

class RegisterCodeSmsListener implements SmsCodeListener {
    final RegisterCodeActivity activity;

    RegisterCodeSmsListener(final RegisterCodeActivity registercodeactivity) {
        this.activity = registercodeactivity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEdit.setText(code);
        activity.showToast("已自动填写短信验证码");
    }
}
