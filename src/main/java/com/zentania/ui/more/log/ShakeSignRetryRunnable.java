/*
 * Ends a shake round: it clears the playing flag so new shakes count again, plays the second
 * loaded sound and then sends the sign request.
 */
package com.zentania.ui.more.log;

class ShakeSignRetryRunnable implements Runnable {
	final ShakeSignHandler handler;

	ShakeSignRetryRunnable(ShakeSignHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.playing = false;
		handler.activity.soundPool.play(handler.activity.soundIds.get(1), 1f, 1f, 0, 0, 1f);
		handler.activity.requestSign();
	}
}
