/*
 * Shows the first shake screen. Views are bound and services fetched in onCreate. The
 * accelerometer listener is registered in onResume and removed in onPause, so readings arrive only
 * while the screen is in front. ShakeSensorListener and ShakeHandler are built in field
 * initializers with this activity, and they read its package-private vibrator, handler and views.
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

public class YYYActivity extends BaseActivity {
	private SensorManager sensorManager;
	/**
	 * Set in onCreate and used by the sensor listener. Registration happens only in onResume,
	 * which comes after onCreate, so the listener never runs before this is set.
	 */
	Vibrator vibrator;
	ImageView logoView;
	TextView resultView;
	TextView tipView;
	private TextView titleView;
	private TextView tipsView;
	private SensorEventListener sensorListener = new ShakeSensorListener(this);
	Handler handler = new ShakeHandler(this);

	private void initViews() {
		titleView = (TextView) findView(R.id.titleTv);
		logoView = (ImageView) findView(R.id.logoIv);
		resultView = (TextView) findView(R.id.resultTv);
		tipView = (TextView) findView(R.id.tipTv);
		tipsView = (TextView) findView(R.id.tipsTv);

		// The result and tip views stay hidden until the first shake message makes them visible.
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
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
}
