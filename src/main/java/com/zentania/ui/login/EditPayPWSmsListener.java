/*
 * Fills EditPayPWActivity's code field with an SMS code delivered to onCodeReceived, then shows a
 * fixed toast saying it was autofilled.
 */
package com.zentania.ui.login;

import com.zentania.SmsCodeListener;

class EditPayPWSmsListener implements SmsCodeListener {
    final EditPayPWActivity activity;

    EditPayPWSmsListener(final EditPayPWActivity editpaypwactivity) {
        this.activity = editpaypwactivity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEdit.setText(code);
        activity.showToast("已自动填写短信验证码");
    }
}
