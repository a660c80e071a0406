/*
 * Draws a grey full ring and, over it, an arc in the progress colour whose sweep is progress × 360
 * degrees, starting at the top. The ring is centred in the view and sized to its shorter side.
 * Both setters store their value and redraw.
 */
package com.zentania.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 1).
 */
public class HoloCircularProgressBar extends View {
	private float progress = 0f;
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ring = new RectF();

	public HoloCircularProgressBar(Context context) {
		this(context, null);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float stroke = 3 * getResources().getDisplayMetrics().density;
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(stroke);
		backgroundPaint.setColor(0xffdddddd);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(stroke);
		progressPaint.setColor(0xffff6600);
	}

	public void setProgress(float progress) {
		// Clamped, so 1.4 draws a full ring and -0.2 draws none.
		this.progress = Math.max(0f, Math.min(1f, progress));
		invalidate();
	}

	public void setProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is inset by half the stroke width so the stroke, which straddles the path,
		// stays inside the view. For example, a 200×100 view with a 6 px stroke gets the rect
		// (3,3,97,97), shifted 50 px right.
		float inset = progressPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		ring.set(inset, inset, size - inset, size - inset);
		ring.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
		canvas.drawArc(ring, 0, 360, false, backgroundPaint);
		// -90 degrees is the top, because 0 is the right side on the canvas; a positive sweep runs
		// clockwise.
		canvas.drawArc(ring, -90, 360 * progress, false, progressPaint);
	}
}
