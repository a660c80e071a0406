/*
 * Counts down the resend wait on the registration screen one step per message, and re-enables
 * resending once the count reaches zero.
 */
package com.zentania.ui.guide;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
class CountdownHandler extends Handler {
	private final Step010_Reg reg;

	CountdownHandler(Step010_Reg reg) {
		this.reg = reg;
	}

	@Override
	public void handleMessage(Message msg) {

		// Zero is checked before the decrement, so a count of 3 ticks through 2, 1 and 0, and
		// resending is enabled on the fourth message.
		if (reg.countdownSeconds == 0) {
			reg.enableResend();
		} else {
			reg.countdownSeconds--;
			reg.tickCountdown();
		}
	}
}
