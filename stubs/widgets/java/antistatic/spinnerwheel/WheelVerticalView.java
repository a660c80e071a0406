/*
 * Stand-in for the android-spinnerwheel library (package antistatic.spinnerwheel), which no
 * registry serves: the vertical wheel of the city picker's dialog_city layout. It draws a few
 * items around the current one, which sits between two lines in the middle. Own code, written
 * from the callers (ui/more/newcard).
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Draws up to seven item texts around the current item, shifted by the drag, with two grey lines
 * bounding the centre item. The library's vertical wheel instead lays out item views supplied by
 * its adapter, while this stub paints plain text.
 */
public class WheelVerticalView extends AbstractWheel {
	private static final int VISIBLE_ITEMS = 5;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xffcccccc);
	}

	private float textSize() {
		return viewAdapter == null ? 24 * getResources().getDisplayMetrics().scaledDensity
				: viewAdapter.getTextSize();
	}

	@Override
	protected int getItemDimension() {
		return (int) (textSize() * 2.2f);
	}

	@Override
	protected float getMotionEventPosition(MotionEvent event) {
		return event.getY();
	}

	@Override
	protected float getCenterPosition() {
		return getHeight() / 2f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(getItemDimension() * VISIBLE_ITEMS + getPaddingTop()
				+ getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemSize = getItemDimension();
		float center = getCenterPosition();
		canvas.drawLine(0, center - itemSize / 2f, getWidth(), center - itemSize / 2f, linePaint);
		canvas.drawLine(0, center + itemSize / 2f, getWidth(), center + itemSize / 2f, linePaint);
		textPaint.setTextSize(textSize());
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= getItemsCount()) {
				continue;
			}
			float y = center + (i - currentItem) * itemSize - scrollingOffset;
			textPaint.setColor(i == currentItem ? 0xff333333 : 0xff999999);
			canvas.drawText(viewAdapter.getItemText(i).toString(), getWidth() / 2f, y + baseline,
					textPaint);
		}
	}
}
