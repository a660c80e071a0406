package com.zentania.ui.login;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final EditLoginPWActivity activity;

    CountdownHandler(EditLoginPWActivity editloginpwactivity) {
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
