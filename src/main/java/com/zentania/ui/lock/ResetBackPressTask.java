/*
 * Clears backPressPending, so the next back press is again treated as a first press.
 */
package com.zentania.ui.lock;

class ResetBackPressTask implements Runnable {
	final CheckGesturePasswordActivity activity;

	ResetBackPressTask(CheckGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressPending = false;
	}
}
