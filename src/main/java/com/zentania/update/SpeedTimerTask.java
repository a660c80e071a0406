/*
 * Each tick reports the bytes gained since the last tick in KiB; at a one-second period, 102400
 * new bytes give 100.00.
 */
package com.zentania.update;

import java.util.TimerTask;

class SpeedTimerTask extends TimerTask {
	final UpdateManager owner;

	SpeedTimerTask(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void run() {
		owner.downloadDialog.setSpeed(owner.speedFormat.format((owner.downloadedBytes - owner.lastBytes) / 1024.0));
		owner.lastBytes = owner.downloadedBytes;
	}

}
