/*
 * Watches accelerometer readings for the first shake screen. When any axis goes past 19 in either
 * direction, it vibrates for 500 ms and posts code 7 to the activity's handler, which updates the
 * views.
 */
package com.zentania.ui.more.log;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;

import com.zentania.common.Logger;

class ShakeSensorListener implements SensorEventListener {
	final YYYActivity activity;

	ShakeSensorListener(YYYActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		float x = values[SensorManager.DATA_X];
		float y = values[SensorManager.DATA_Y];
		float z = values[SensorManager.DATA_Z];
		Logger.logInfo("x轴方向的重力加速度" + x + "；y轴方向的重力加速度" + y + "；z轴方向的重力加速度"
				+ z);

		// The check runs on each event, so a long shake vibrates and posts more than once. A
		// device lying still reads about 9.8 on one axis from gravity alone, which stays under
		// this threshold.
		if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {
			activity.vibrator.vibrate(500);
			Message msg = new Message();
			msg.what = 7;
			activity.handler.sendMessage(msg);
		}
	}
}
