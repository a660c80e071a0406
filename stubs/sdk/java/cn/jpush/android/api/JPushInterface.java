// Stand-in for JPush's interface: no push service here, so the activity lifecycle hooks do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
