/*
 * Runs the resend countdown of EditLoginPWActivity. Each delayed message, whatever its code,
 * either lowers countdownSeconds and schedules the next tick, or at zero re-enables the resend
 * button.
 */
package com.zentania.ui.login;

import android.os.Handler;
import android.os.Message;

class EditLoginPWCountdownHandler extends Handler {
    final EditLoginPWActivity activity;

    EditLoginPWCountdownHandler(EditLoginPWActivity editloginpwactivity) {
        super();
        activity = editloginpwactivity;
    }

    public void handleMessage(Message msg) {
        if (activity.countdownSeconds == 0) {
            activity.enableResend();
        } else {
            activity.countdownSeconds--;
            activity.scheduleCountdownTick();
        }
    }
}
