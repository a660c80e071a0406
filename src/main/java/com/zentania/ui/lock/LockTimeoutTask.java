/*
 * Starts the lockout after the fifth wrong pattern. It wipes and disables the lock view, then
 * keeps the countdown in the activity so onDestroy can cancel it.
 */
package com.zentania.ui.lock;

class LockTimeoutTask implements Runnable {
	final CheckGesturePasswordActivity activity;
	LockTimeoutTask(CheckGesturePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		activity.lockPatternView.clearPattern();
		activity.lockPatternView.setEnabled(false);
		
		activity.countDownTimer = new LockCountDownTimer(this, 30001, 1000);
		activity.countDownTimer.start();
	}
}
