/*
 * Clears MainActivity's pending-exit flag when the back-press window ends.
 */
package com.zentania.ui;

class ExitFlagResetTask implements Runnable {
	final MainActivity activity;

	ExitFlagResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
