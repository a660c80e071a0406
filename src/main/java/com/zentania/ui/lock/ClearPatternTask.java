/*
 * Wipes a wrong pattern from the check screen once its 500 ms delay ends.
 */
package com.zentania.ui.lock;

class ClearPatternTask implements Runnable {
	final CheckGesturePasswordActivity activity;
	ClearPatternTask(CheckGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
		
	}
}
