/*
 * Puts an SMS code passed to onCodeReceived into EditLoginPWActivity's code field, then shows a
 * fixed toast about the autofill.
 */
package com.zentania.ui.login;

import com.zentania.SmsCodeListener;

class EditLoginPWSmsListener implements SmsCodeListener {
    final EditLoginPWActivity activity;

    EditLoginPWSmsListener(final EditLoginPWActivity editloginpwactivity) {
        this.activity = editloginpwactivity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEdit.setText(code);
        activity.showToast("已自动填写短信验证码");
    }
}
