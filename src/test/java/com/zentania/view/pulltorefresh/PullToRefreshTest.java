/*
 * Tests PullToRefreshBase behaviour through PullToRefreshListView and PullToRefreshScrollView
 * under Robolectric. setRefreshing triggers the listener once per refresh until onRefreshComplete
 * ends it. The list view keeps exactly one header row ahead of the adapter's rows. A touch drag
 * starts a refresh only in a direction the mode allows. recorder appends "down" or "up" to calls,
 * which accumulates through a test, so each assertion checks the whole order so far.
 */
package com.zentania.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Collects listener calls in the order they happen, across both list and scroll views.
	 */
	private final List<String> calls = new ArrayList<String>();

	/**
	 * An OnRefreshListener2 is told the direction, unlike the plain listener used for the scroll
	 * view.
	 */
	private final OnRefreshListener2<ListView> recorder = new OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			calls.add("down");
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			calls.add("up");
		}
	};

	@Test
	public void setRefreshingPullsDownOnceUntilComplete() {
		PullToRefreshListView list = new PullToRefreshListView(context);
		// BOTH lets later drags pull either way. setRefreshing here still reports a pull down.
		list.setMode(Mode.BOTH);
		list.setOnRefreshListener(recorder);
		// As the list screens start: the second call must not load again.
		list.setRefreshing(false);
		list.setRefreshing();
		// Two setRefreshing calls gave a single "down", because the second came while the first
		// refresh was still running.
		assertEquals(Arrays.asList("down"), calls);
		assertTrue(list.isRefreshing());
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		// After onRefreshComplete, setRefreshing loads again and adds a second "down".
		list.setRefreshing();
		assertEquals(Arrays.asList("down", "down"), calls);

		PullToRefreshScrollView scroll = new PullToRefreshScrollView(context);
		// A plain OnRefreshListener gets one onRefresh with no direction, recorded as "refresh".
		scroll.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				calls.add("refresh");
			}
		});
		scroll.setRefreshing();
		assertEquals(Arrays.asList("down", "down", "refresh"), calls);
	}

	@Test
	public void listKeepsOneHeaderRowBeforeTheCallersRows() {
		PullToRefreshListView list = new PullToRefreshListView(context);
		ListView listView = list.getRefreshableView();
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b")));
		// The list adds one header of its own, which pushes the adapter's first row to position 1.
		assertEquals(1, listView.getHeaderViewsCount());
		assertEquals("a", listView.getItemAtPosition(1));

		// The balance screen: no rows, only a header added after setAdapter(null).
		PullToRefreshListView balance = new PullToRefreshListView(context);
		ListView balanceView = balance.getRefreshableView();
		balanceView.setAdapter(null);
		TextView head = new TextView(context);
		balanceView.addHeaderView(head);
		// With no adapter rows, the count is the list's own header plus the one added here, 1 + 1
		// = 2. The added header sits at position 1.
		assertEquals(2, balanceView.getAdapter().getCount());
		assertEquals(head, balanceView.getAdapter().getView(1, null, balanceView));
	}

	@Test
	public void dragsRefreshOnlyWhereTheModeAllows() {
		PullToRefreshListView list = new PullToRefreshListView(context);
		list.setOnRefreshListener(recorder);
		// Measure and layout give the list an 800 px height, against which the drag distances are
		// judged.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		// With the mode left as built, pulling up from y=400 to y=100 starts nothing.
		drag(list, 100);
		assertTrue(calls.isEmpty());
		// A 60 px pull down, from 400 to 460, is too short to start a refresh.
		drag(list, 460);
		assertTrue(calls.isEmpty());
		// A 300 px pull down, from 400 to 700, starts one refresh.
		drag(list, 700);
		assertEquals(Arrays.asList("down"), calls);

		// The refresh is ended first so that the next drag can start a new one.
		list.onRefreshComplete();
		list.setMode(Mode.BOTH);
		// With BOTH set, the same upward drag that did nothing before now adds "up".
		drag(list, 100);
		assertEquals(Arrays.asList("down", "up"), calls);
	}

	/** A finger from y=400 to toY in steps: a pull down when toY is larger. */
	private static void drag(View view, int toY) {
		// Sends a down, ten moves and an up along x=240. For toY 700, the moves step 30 px, from
		// 430 to 700, 10 ms apart, and the up comes at 120 ms.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240, 400, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10,
					MotionEvent.ACTION_MOVE, 240, 400 + (toY - 400) * i / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 240,
				toY, 0));
	}
}
