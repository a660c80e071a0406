/*
 * Handles shake messages on the handler's thread: code 7, which the sensor listener sends, sets a
 * fixed result text, makes the result and tip views visible and plays the shake animation on the
 * logo. Any other code is ignored.
 */
package com.zentania.ui.more.log;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zentania.R;

class ShakeHandler extends Handler {
	final YYYActivity activity;

	ShakeHandler(YYYActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 7:
				activity.resultView.setText("摇到一个妹子");
				activity.resultView.setVisibility(View.VISIBLE);
				activity.tipView.setVisibility(View.VISIBLE);
				activity.logoView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.yyy_shake));
				break;
		}
	}
}
