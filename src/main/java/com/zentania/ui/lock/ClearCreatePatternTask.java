/*
 * Clears the pattern shown on a CreateGesturePasswordActivity's lock view when run.
 */
package com.zentania.ui.lock;

class ClearCreatePatternTask implements Runnable {
	final CreateGesturePasswordActivity activity;

	ClearCreatePatternTask(CreateGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
	}
}
