/*
 * Starts one sign-in shake round for each message 7. The playing flag drops repeat messages until
 * the retry runnable clears it 1500 ms later; that delay matches the length of the split
 * animation.
 */
package com.zentania.ui.more.log;

import android.os.Handler;
import android.os.Message;

class ShakeSignHandler extends Handler {
	final YYYActivity2 activity;

	ShakeSignHandler(YYYActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 7:
			if (!activity.playing) {
				activity.playing = true;
				activity.playAnimation();
				activity.soundPool.play(activity.soundIds.get(0), 1f, 1f, 0, 0, 1.2f);
				new Handler().postDelayed(new ShakeSignRetryRunnable(this), 1500);
			}
			break;
		}
	}
}
