/*
 * Steps FindPWActivity's resend countdown, one decrement per message.
 */
package com.zentania.ui.login;

import android.os.Handler;
import android.os.Message;

class FindPWCountdownHandler extends Handler {
    final FindPWActivity activity;

    FindPWCountdownHandler(final FindPWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The zero check comes before the decrement, so a count starting at 2 needs three messages
        // before resend is enabled.
        if (activity.countdownSeconds == 0) {
            activity.enableResend();
        } else {
            activity.countdownSeconds--;
            activity.scheduleCountdownTick();
        }
    }
}
