/*
 * Each message ticks the code countdown: a nonzero count drops by one and updates the display, and
 * zero resets the button. Starting at 1, the second message resets it.
 */
package com.zentania.ui.more.newcard;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final AddCardLLpay activity;

	CountdownHandler(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.countdownSeconds == 0) {
			activity.resetCodeButton();
		} else {
			activity.countdownSeconds--;
			activity.updateCountdown();
		}
	}
}
