/*
 * Checks that CirclePageIndicator calls its LastPageSlidingListener for a drag past the last page
 * of a ViewPager, and not for other drags. The test builds a three-page pager laid out at 480x800
 * and attaches the indicator with setViewPager. It counts callbacks in lastPageSlides, then swipes
 * with drag from a chosen page. A leftward drag from the middle page and a rightward drag from the
 * last page must leave the count at 0. A leftward drag from the last page must raise it to 1.
 */
package com.zentania.view.indicator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CirclePageIndicatorTest {
	/**
	 * JUnit makes a new instance for each test, so the count starts at 0 in every test.
	 */
	private int lastPageSlides = 0;

	@Test
	public void dragPastTheLastPageIsReported() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		activity.setContentView(pager);
		// Without a measured and laid-out size, the pager would have no width for the drag to move
		// across.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		CirclePageIndicator indicator = new CirclePageIndicator(activity);
		indicator.setViewPager(pager);
		indicator.setLastPageSlidingListener(new CirclePageIndicator.LastPageSlidingListener() {
			@Override
			public void onLastPageSliding() {
				lastPageSlides++;
			}
		});

		// Passing false skips the scroll animation, so the page is current before the drag starts.
		pager.setCurrentItem(1, false);
		// From x=400 to x=100 is a swipe left, toward the next page. From page 1 that lands on
		// page 2, which does not count.
		drag(pager, 400, 100);
		assertEquals(0, lastPageSlides);

		pager.setCurrentItem(2, false);
		// A swipe right from the last page goes back toward page 1 and is not a slide past the
		// end.
		drag(pager, 100, 400);
		assertEquals(0, lastPageSlides);

		pager.setCurrentItem(2, false);
		drag(pager, 400, 100);
		assertEquals(1, lastPageSlides);
	}

	/**
	 * Sends a down, ten moves and an up along y=400. For 400 to 100, the moves are 30 px apart at
	 * 370, 340 and so on down to 100, 20 ms apart, and the up comes at 220 ms.
	 */
	private static void drag(View view, float fromX, float toX) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20,
					MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 400, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, toX,
				400, 0));
	}
}
