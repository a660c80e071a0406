/*
 * Registered by MainActivity for connectivity changes; each broadcast refreshes the home tab
 * through onFragmentResume, and is skipped while the home fragment does not exist yet.
 */
package com.zentania.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {

	final MainActivity activity;

	public ConnectivityReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.homeFragment != null) {
			activity.homeFragment.onFragmentResume();
		}
	}
}
