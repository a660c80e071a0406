/*
 * Closes the share activity; ShareStatusListener posts it with a delay after a non-empty response.
 */
package com.zentania.share.sina;

class FinishActivityTask implements Runnable {
	
	final ShareStatusListener parent;

	FinishActivityTask(ShareStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.finish();
	}
}
