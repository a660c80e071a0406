/*
 * Detects a shake for YYYLogActivity from each sensor reading. The three axis values are stored as
 * the activity's text and logged. When any axis exceeds 19 in magnitude, the phone vibrates and
 * message 7 goes to the activity's handler, which shows that text.
 */
package com.zentania.ui.more.log;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;

import com.zentania.common.Logger;

class ShakeLogSensorListener implements SensorEventListener {
  final YYYLogActivity activity;

  ShakeLogSensorListener(YYYLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    float x = event.values[SensorManager.DATA_X];
    float y = event.values[SensorManager.DATA_Y];
    float z = event.values[SensorManager.DATA_Z];

    // This is overwritten on every event, so the handler shows whichever reading is latest when it
    // runs.
    activity.text = x + "+" + y + "+" + z;
    Logger.logInfo("x轴方向的重力加速度" + x + "；y轴方向的重力加速度" + y + "；z轴方向的重力加速度" + z);

    if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {
      activity.vibrator.vibrate(500);
      Message msg = new Message();
      // 7 must match the case in ShakeLogHandler.
      msg.what = 7;
      activity.handler.sendMessage(msg);
    }
  }
}
