/*
 * Advances RegisterCodeActivity's resend countdown by one per message, leaving the scheduling of
 * each tick to the activity.
 */
package com.zentania.ui.login;

import android.os.Handler;
import android.os.Message;

class RegisterCodeCountdownHandler extends Handler {
    final RegisterCodeActivity activity;

    RegisterCodeCountdownHandler(final RegisterCodeActivity registercodeactivity) {
        this.activity = registercodeactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // At zero it calls enableResend and schedules nothing more, ending the loop.
        if (activity.countdownSeconds == 0) {
            activity.enableResend();
        } else {
            activity.countdownSeconds--;
            activity.scheduleCountdownTick();
        }
    }
}
