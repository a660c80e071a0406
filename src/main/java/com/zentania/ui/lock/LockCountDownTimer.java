/*
 * Counts down the lockout, showing the seconds left, and re-enables the lock view at the end.
 */
package com.zentania.ui.lock;

import android.graphics.Color;
import android.os.CountDownTimer;

class LockCountDownTimer extends CountDownTimer {
	final LockTimeoutTask owner;
	LockCountDownTimer(LockTimeoutTask owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
		this.owner = owner;
	}

	@Override
	public void onFinish() {					
		owner.activity.lockPatternView.setEnabled(true);
		owner.activity.failedCount = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		// One second is taken from the rounded-down remainder: 29,001 ms left shows 28, and under
		// 2,000 ms left shows the draw prompt instead.
		int second = (int)(millisUntilFinished/1000)-1;
		if (second > 0) {
			owner.activity.unlockTextView.setText(second+" 秒后重试");
		}else  {
			owner.activity.unlockTextView.setText("请绘制手势密码");
			owner.activity.unlockTextView.setTextColor(Color.WHITE);
		}
	}
}
