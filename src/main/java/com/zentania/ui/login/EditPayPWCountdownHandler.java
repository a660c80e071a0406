/*
 * Steps EditPayPWActivity's resend countdown, one decrement of countdownSeconds per message.
 */
package com.zentania.ui.login;

import android.os.Handler;
import android.os.Message;

class EditPayPWCountdownHandler extends Handler {
    final EditPayPWActivity activity;

    EditPayPWCountdownHandler(final EditPayPWActivity editpaypwactivity) {
        this.activity = editpaypwactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Starting from 3, three messages decrement it to 0 and the fourth calls enableResend
        // instead of scheduling another tick.
        if (activity.countdownSeconds == 0) {
            activity.enableResend();
        } else {
            activity.countdownSeconds--;
            activity.scheduleCountdownTick();
        }
    }
}
