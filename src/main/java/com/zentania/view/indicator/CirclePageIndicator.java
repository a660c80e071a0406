package com.zentania.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zentania.view.banner.PagerIndicator;

/**
 * A row of dots, one per page, with the current page's dot filled. It follows a ViewPager given
 * to setViewPager, or is driven through PagerIndicator (setNum / setSelected).
 */
public class CirclePageIndicator extends View implements PagerIndicator,
		ViewPager.OnPageChangeListener {

	/** Told when the user drags on past the last page. */
	public interface LastPageSlidingListener {
		void onLastPageSliding();
	}

	private ViewPager viewPager;
	private LastPageSlidingListener lastPageSlidingListener;
	private int total = 0;
	private int current = 0;
	private boolean dragging = false;

	private final float radius;
	private final float spacing;
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		spacing = 12 * density;
		selectedPaint.setColor(Color.WHITE);
		normalPaint.setColor(0x88888888);
	}

	/** May be called again, e.g. after the pages changed; the count is read each time. */
	public void setViewPager(ViewPager pager) {
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		total = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		current = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	public void setLastPageSlidingListener(LastPageSlidingListener listener) {
		lastPageSlidingListener = listener;
	}

	@Override
	public void setSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public int getCurrentIndex() {
		return current;
	}

	@Override
	public int getTotal() {
		return total;
	}

	@Override
	public void setNum(int num) {
		total = num;
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging on the last page, the pager reports no offset only when the finger pushes
		// on past its end: a drag back towards the previous page reports that page instead.
		if (dragging && position == total - 1 && positionOffsetPixels == 0) {
			dragging = false;
			if (lastPageSlidingListener != null) {
				lastPageSlidingListener.onLastPageSliding();
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		setSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (total * spacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + 1 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft()
				+ (getWidth() - getPaddingLeft() - getPaddingRight() - total * spacing) / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < total; i++) {
			canvas.drawCircle(left + (i + 0.5f) * spacing, y, radius,
					i == current ? selectedPaint : normalPaint);
		}
	}
}
