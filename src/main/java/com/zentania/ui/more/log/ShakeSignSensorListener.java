/*
 * Watches accelerometer readings on the sign-in screen. Whenever any axis goes past 15 in either
 * direction, it posts code 7 to the activity's handler, with no vibration.
 */
package com.zentania.ui.more.log;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;

import com.zentania.common.Logger;

class ShakeSignSensorListener implements SensorEventListener {
	final YYYActivity2 activity;

	ShakeSignSensorListener(YYYActivity2 activity) {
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
		// Many events pass this check during one shake. The handler's playing flag, not this
		// check, limits them to one round.
		if (Math.abs(x) > 15 || Math.abs(y) > 15 || Math.abs(z) > 15) {
			Message msg = new Message();
			msg.what = 7;
			activity.handler.sendMessage(msg);
		}
	}
}
