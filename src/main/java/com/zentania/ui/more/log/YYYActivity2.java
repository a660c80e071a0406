/*
 * Runs the shake-to-sign-in screen. onCreate creates the sound pool and starts loading sounds,
 * binds the views, then asks the server for the sign state. While the screen is resumed,
 * accelerometer events go to ShakeSignSensorListener, which posts to ShakeSignHandler. That
 * handler plays the split-image animation and the first sound; 1500 ms later the retry runnable
 * plays the second sound and calls requestSign. Fields without private are shared with these
 * helper classes.
 */
package com.zentania.ui.more.log;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.flake.FlakeView;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class YYYActivity2 extends BaseActivity {
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private RelativeLayout shakeUpLayout;
	private RelativeLayout shakeDownLayout;
	TextView resultView;
	ProgressBar progressBar;
	private FlakeView flakeView;
	/**
	 * True while a shake round runs. ShakeSignHandler sets it and the retry runnable clears it,
	 * both on the main thread.
	 */
	boolean playing;
	/**
	 * Maps keys 0 and 1 to the pool ids of the shake sound and the match sound; SoundLoadThread
	 * fills it.
	 */
	HashMap<Integer, Integer> soundIds = new HashMap<>();
	SoundPool soundPool;
	private SensorEventListener sensorListener = new ShakeSignSensorListener(this);
	Handler handler = new ShakeSignHandler(this);

	private void initViews() {
		setTitle("返回", "签到");
		shakeUpLayout = (RelativeLayout) findViewById(R.id.shakeImgUp);
		shakeDownLayout = (RelativeLayout) findViewById(R.id.shakeImgDown);
		resultView = (TextView) findView(R.id.resultTv);
		progressBar = (ProgressBar) findView(R.id.progressBar);
		resultView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void initSound() {
		// Up to two streams can play at once, on the system audio stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		new SoundLoadThread(this).start();
	}

	private void loadSignInfo() {
		Api.checkShake(new RequestParams(), new ShakeSignResultCallback(this, this));
	}

	final void requestSign() {
		// The progress bar stays visible until the onFinish of ShakeSignTipCallback hides it.
		progressBar.setVisibility(View.VISIBLE);
		Api.addShake(new RequestParams(), new ShakeSignTipCallback(this, this));
	}

	/**
	 * Splits the image. The upper layout moves up by half its own height over the first 500 ms,
	 * and a second move of half its height downward starts at 1000 ms and lasts 500 ms. The lower
	 * layout does the mirror image, so each set spans 1500 ms, the same delay ShakeSignHandler
	 * waits before the second sound.
	 */
	public void playAnimation() {
		// 动画
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation upAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f);
		upAnim.setDuration(500);
		TranslateAnimation downAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
		downAnim.setDuration(500);
		downAnim.setStartOffset(1000);
		set.addAnimation(upAnim);
		set.addAnimation(downAnim);
		shakeUpLayout.startAnimation(set);

		AnimationSet set1 = new AnimationSet(true);
		TranslateAnimation upAnim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
		upAnim2.setDuration(500);
		TranslateAnimation downAnim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f);
		downAnim2.setDuration(500);
		downAnim2.setStartOffset(1000);
		set1.addAnimation(upAnim2);
		set1.addAnimation(downAnim2);
		shakeDownLayout.startAnimation(set1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_yyy2);
		// The pool must exist before the load thread starts writing into it, so this runs first.
		initSound();
		initViews();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// This runs after initViews because its callback writes to resultView.
		loadSignInfo();
	}

	@Override
	protected void onPause() {
		// Unregistering stops shake events while the screen is hidden; onResume registers the
		// listener again.
		super.onPause();
		if (flakeView != null) {
			flakeView.pause();
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flakeView != null) {
			flakeView.resume();
		}
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sounds loaded into the pool when the screen goes away.
		soundPool.release();
	}
}
