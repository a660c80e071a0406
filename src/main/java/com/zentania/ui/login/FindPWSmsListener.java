/*
 * Writes an SMS code received by onCodeReceived into FindPWActivity's codeEt field and shows a
 * fixed autofill toast.
 */
package com.zentania.ui.login;

import com.zentania.SmsCodeListener;

class FindPWSmsListener implements SmsCodeListener {
    final FindPWActivity activity;

    FindPWSmsListener(final FindPWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEt.setText(code);
        activity.showToast("已自动填写短信验证码");
    }
}
