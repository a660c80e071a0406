/*
 * Loads the two shake sounds into the activity's sound pool off the main thread and stores the
 * sound ids that load returns under keys 0 and 1.
 */
package com.zentania.ui.more.log;

import java.io.IOException;

class SoundLoadThread extends Thread {
	final YYYActivity2 activity;

	SoundLoadThread(YYYActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.soundIds.put(0, activity.soundPool.load(
					activity.getAssets().openFd("sound/shake_sound_male.mp3"), 1));
			activity.soundIds.put(1, activity.soundPool.load(
					activity.getAssets().openFd("sound/shake_match.mp3"), 1));
		} catch (IOException e) {
			// If opening the first asset fails, neither id is stored.
			e.printStackTrace();
		}
	}
}
