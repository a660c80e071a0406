/*
 * Maps identity check results to YesActivity actions. A pass signs up with an empty string, a
 * check in progress shows a dialog with the name and message, and a failure shows the auth dialog.
 */
package com.zentania.ui.invest.yes;

import com.zentania.ui.base.BaseActivity;

/**
 * YES认证监听器。
 */
class YesVerificationListener implements BaseActivity.OnVerificationListener {
    final YesActivity activity;

    YesVerificationListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass(String name, String message) {
        // 不理会名称
        activity.signUp("");
    }

    @Override
    public void onPassing(String name, String message) {
        activity.toIdentityIngDialog(name, message);
    }

    @Override
    public void unPass() {
        activity.toIdentityAuthDialog();
    }
}
