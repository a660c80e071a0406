/*
 * Keeps twenty flakes as positions in fractions of the view's width and height, each with its own
 * speed. On each animator frame they move by the wall time elapsed, and the view is redrawn with
 * translucent white circles. The animator serves only as a frame clock: it repeats forever and its
 * value is never read. It starts when the view is attached and stops on detach or pause.
 */
package com.zentania.view.flake;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Flakes falling down the view, over and over; pause() stops them and resume() lets them fall on.
 */
public class FlakeView extends View implements ValueAnimator.AnimatorUpdateListener {
	private static final int COUNT = 20;

	private final float[] xs = new float[COUNT];
	private final float[] ys = new float[COUNT];
	private final float[] speeds = new float[COUNT];
	private final Random random = new Random();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
	private long lastTime = 0;

	public FlakeView(Context context) {
		this(context, null);
	}

	public FlakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xccffffff);
		for (int i = 0; i < COUNT; i++) {
			xs[i] = random.nextFloat();
			ys[i] = random.nextFloat();
			// Speeds run from 0.1 to 0.3 view heights per second, so a flake takes between about
			// 3.3 and 10 seconds to cross.
			speeds[i] = 0.1f + random.nextFloat() * 0.2f;
		}
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(1000);
		animator.addUpdateListener(this);
	}

	public void pause() {
		animator.cancel();
	}

	public void resume() {
		// Zeroing lastTime makes the first frame after a resume move nothing, so the time spent
		// paused is not added as one big jump.
		lastTime = 0;
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		long time = System.currentTimeMillis();
		// For example, frames 16 ms apart move a flake of speed 0.2 by 0.0032 of the height.
		float seconds = lastTime == 0 ? 0 : (time - lastTime) / 1000f;
		lastTime = time;
		for (int i = 0; i < COUNT; i++) {
			// Positions are shares of the view's size; a flake past the bottom starts again at the top.
			ys[i] += speeds[i] * seconds;
			if (ys[i] > 1f) {
				// Subtracting 1 instead of setting 0 keeps the overshoot; the new x sends the
				// flake down a fresh path.
				ys[i] -= 1f;
				xs[i] = random.nextFloat();
			}
		}
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resume();
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The 3 dp radius is in pixels, so flakes keep the same visible size across screen
		// densities.
		float radius = 3 * getResources().getDisplayMetrics().density;
		for (int i = 0; i < COUNT; i++) {
			canvas.drawCircle(xs[i] * getWidth(), ys[i] * getHeight(), radius, paint);
		}
	}
}
