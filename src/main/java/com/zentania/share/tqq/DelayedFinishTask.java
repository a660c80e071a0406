/*
 * Closes the share activity held by a ShareResultListener; it is posted with a 1500 ms delay after
 * a successful share.
 */
package com.zentania.share.tqq;

class DelayedFinishTask implements Runnable {
	final ShareResultListener resultListener;

	DelayedFinishTask(ShareResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void run() {
		resultListener.activity.finish();
	}
}
