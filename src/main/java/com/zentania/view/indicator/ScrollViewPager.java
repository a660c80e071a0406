package com.zentania.view.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, after showAuto(), turns to the next page every few seconds and back to the
 * first after the last.
 */
public class ScrollViewPager extends ViewPager {
	private static final long INTERVAL = 3000;

	private final Runnable advance = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
			}
			postDelayed(this, INTERVAL);
		}
	};

	public ScrollViewPager(Context context) {
		super(context);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts the turning; calling it again restarts the wait rather than adding a timer. */
	public void showAuto() {
		removeCallbacks(advance);
		postDelayed(advance, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(advance);
		super.onDetachedFromWindow();
	}
}
