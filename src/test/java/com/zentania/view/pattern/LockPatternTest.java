/*
 * Tests LockPatternView's touch handling and LockPatternUtils' saved pattern. newView lays out a
 * 300x300 view and records each listener callback. The callbacks go into events, in order, and the
 * last finished pattern goes into detected. stroke turns coordinate pairs into one touch gesture,
 * and cells builds the expected cell lists from row and column pairs. The second test saves a
 * pattern, checks it from a fresh LockPatternUtils, and confirms the stored value is 40 hex
 * digits. It then checks that clearLock removes the saved pattern.
 */
package com.zentania.view.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zentania.MyApplication;
import com.zentania.view.pattern.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {
	/**
	 * Shared across strokes in a test, so the test clears it before each new expectation.
	 */
	private final List<String> events = new ArrayList<String>();
	/**
	 * Stays as it was until a stroke ends, which lets the disabled case check that no pattern was
	 * reported.
	 */
	private List<Cell> detected;

	private LockPatternView newView() {
		LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		// A 300 px square gives three 100 px cells per row, which the stroke coordinates rely on.
		view.layout(0, 0, 300, 300);
		view.setOnPatternListener(new LockPatternView.OnPatternListener() {
			public void onPatternStart() {
				events.add("start");
			}

			public void onPatternCleared() {
				events.add("cleared");
			}

			public void onPatternCellAdded(List<Cell> pattern) {
				// Records the pattern's size after each added cell, so the sequence shows cells
				// arriving one at a time.
				events.add("added " + pattern.size());
			}

			public void onPatternDetected(List<Cell> pattern) {
				detected = pattern;
			}
		});
		return view;
	}

	/** A stroke through the given points; cells are 100 px with dots at 50, 150 and 250. */
	private static void stroke(View view, float... xy) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		// The first pair was the down. Each later pair is a move, and its time offset i keeps the
		// event times increasing.
		for (int i = 2; i < xy.length; i += 2) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE,
					xy[i], xy[i + 1], 0));
		}
		// The up is sent at the last point. For example, stroke(view, 50, 150, 150, 150) gives a
		// down at (50,150), a move at (150,150) and an up at (150,150).
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + xy.length, MotionEvent.ACTION_UP,
				xy[xy.length - 2], xy[xy.length - 1], 0));
	}

	/**
	 * Reads the ints as (row, column) pairs. An odd count would index past the end and throw.
	 */
	private static List<Cell> cells(int... rowColumn) {
		List<Cell> cells = new ArrayList<Cell>();
		for (int i = 0; i < rowColumn.length; i += 2) {
			cells.add(Cell.of(rowColumn[i], rowColumn[i + 1]));
		}
		return cells;
	}

	@Test
	public void strokeMakesCellsTakingJumpedDots() {
		LockPatternView view = newView();
		// Top-left, along the top to top-right (over the top-middle dot), then down, between dots.
		stroke(view, 50, 50, 100, 60, 250, 50, 250, 150, 250, 200, 250, 250);
		// Five cells in stroke order: (0,1) is included although the finger never rested on that
		// dot, and (2,2) is reached through the point (250,200).
		assertEquals(cells(0, 0, 0, 1, 0, 2, 1, 2, 2, 2), detected);
		assertEquals(Arrays.asList("start", "added 1", "added 2", "added 3", "added 4", "added 5"),
				events);

		// Under four cells is still reported whole, so the screen can ask for a longer one; a new
		// stroke first clears the old pattern.
		events.clear();
		stroke(view, 50, 150, 150, 150);
		assertEquals(cells(1, 0, 1, 1), detected);
		assertEquals(Arrays.asList("cleared", "start", "added 1", "added 2"), events);

		// Locked out: touches do nothing.
		events.clear();
		detected = null;
		// Disabling the view is how a locked-out screen is modelled here.
		view.setEnabled(false);
		stroke(view, 50, 50, 250, 250);
		assertTrue(events.isEmpty());
		assertEquals(null, detected);
	}

	@Test
	public void savedPatternIsCheckedByItsHashUntilCleared() {
		// The application's shared instance; the test expects it to start with nothing saved.
		LockPatternUtils utils = MyApplication.getInstance().getLockPatternUtils();
		List<Cell> pattern = cells(0, 0, 0, 1, 0, 2, 1, 2);
		assertFalse(utils.savedPatternExists());
		assertFalse(utils.checkPattern(pattern));

		utils.saveLockPattern(pattern);
		assertTrue(utils.savedPatternExists());
		// A second instance reads the same saved pattern, so the pattern outlives the object that
		// saved it.
		LockPatternUtils later = new LockPatternUtils(RuntimeEnvironment.getApplication());
		assertTrue(later.checkPattern(cells(0, 0, 0, 1, 0, 2, 1, 2)));
		// The same four cells in reverse order fail, so the check depends on order.
		assertFalse(later.checkPattern(cells(1, 2, 0, 2, 0, 1, 0, 0)));
		// A prefix of the saved pattern fails as well.
		assertFalse(later.checkPattern(cells(0, 0, 0, 1, 0, 2)));
		// Reads the single value in the "LockPattern" preferences. It is stored as 40 lowercase
		// hex digits rather than as the cells themselves.
		String stored = RuntimeEnvironment.getApplication()
				.getSharedPreferences("LockPattern", 0).getAll().values().iterator().next().toString();
		assertTrue(stored.matches("[0-9a-f]{40}"));

		utils.clearLock();
		assertFalse(utils.savedPatternExists());
		assertFalse(utils.checkPattern(pattern));
	}
}
