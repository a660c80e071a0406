/*
 * Shows a shake screen whose sensor listener and handler are ShakeLogSensorListener and
 * ShakeLogHandler, both built in field initializers with this activity. The vibrator, result and
 * tip views, text and handler are package-private so those classes can reach them. Views are bound
 * and system services fetched in onCreate. The listener is registered on the default accelerometer
 * in onResume and removed in onPause, so readings arrive only while the screen is in front.
 */
package com.zentania.ui.more.log;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.ui.base.BaseActivity;

/**
 * Same layout as YYYActivity, driven by ShakeLogSensorListener and ShakeLogHandler.
 */
public class YYYLogActivity extends BaseActivity {
	private SensorManager sensorManager;
	Vibrator vibrator;
	private ImageView logoView;
	TextView resultView;
	TextView tipView;
	private TextView titleView;
	private TextView tipsView;
	private SensorEventListener sensorListener = new ShakeLogSensorListener(this);
	/**
	 * Starts as an empty string; nothing in this class changes it.
	 */
	String text = "";
	Handler handler = new ShakeLogHandler(this);

	private void initViews() {
		titleView = (TextView) findView(R.id.titleTv);
		logoView = (ImageView) findView(R.id.logoIv);
		resultView = (TextView) findView(R.id.resultTv);
		tipView = (TextView) findView(R.id.tipTv);
		tipsView = (TextView) findView(R.id.tipsTv);

		// The result and tip views start hidden, and nothing in this class shows them again.
		tipView.setVisibility(View.INVISIBLE);
		resultView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_yyy);
		initViews();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check skips registration if the service lookup in onCreate returned null.
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
}
