/*
 * Robolectric tests that drive the gesture-lock screens by dispatching synthetic touch strokes
 * over a 3x3 dot grid. gestureSet is the shared precondition for every test: a logged-in user sets
 * PATTERN through Settings after one too-short stroke and one mismatched confirmation. Each test
 * then reaches CheckGesturePasswordActivity a different way: a plain start, after the stored start
 * time is pushed back, from the Settings toggle, or with the timeOut extra. The tests check
 * whether the screen finishes, which activity it starts next, and whether lock() still reports a
 * saved pattern.
 */
package com.zentania.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.login.LoginActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.login.ScreenTest;
import com.zentania.ui.more.my.MySetActivity;
import com.zentania.view.pattern.LockPatternUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The gesture lock: set from Settings, asked for at start and after time away, turned off, forgotten. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest extends ScreenTest {

	/**
	 * PATTERN is the top row plus the middle of the right column, which is four dots. OTHER shares
	 * only dot 0 with it, so it never matches PATTERN.
	 */
	private static final int[] PATTERN = { 0, 1, 2, 5 }, OTHER = { 0, 3, 6, 7 };

	private static LockPatternUtils lock() {
		return MyApplication.getInstance().getLockPatternUtils();
	}

	/** Touches the dots (0..8, row by row) of the screen's pattern view: a whole stroke, or its begin or end part. */
	private static void draw(Activity screen, String part, int... dots) {
		// CheckGesturePasswordActivity has its own view id, and any other screen passed in is
		// looked up as the create screen.
		View view = screen.findViewById(screen instanceof CheckGesturePasswordActivity
				? R.id.gesturepwd_unlock_lockview : R.id.gesturepwd_create_lockview);
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length; i++) {
			// Dot n sits in column n % 3 and row n / 3, and the touch lands at the centre of that
			// cell. For example, dot 5 gives x = 2.5 * width / 3 and y = 1.5 * height / 3, the
			// centre of the right-hand middle cell.
			float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3, y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
			// An "end" part starts with MOVE rather than DOWN, so it continues a stroke that an
			// earlier "begin" call left open. Each event is one millisecond after the one before
			// it.
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, i == 0 && !part.equals("end") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			// A "begin" part gets no UP, so the stroke stays open for a later "end" call.
			if (!part.equals("begin") && i == dots.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		idle(0);
	}

	private static void draw(Activity screen, int... dots) {
		draw(screen, "whole", dots);
	}

	/** A logged-in user who has set PATTERN from Settings. */
	private void gestureSet() throws Exception {
		loggedIn();
		MySetActivity settings = open(MySetActivity.class, new Intent());
		settings.findViewById(R.id.lockCb).performClick();
		CreateGesturePasswordActivity create = next(settings, CreateGesturePasswordActivity.class);
		// Three dots are rejected, and the screen stays on its first step.
		draw(create, 0, 1, 2);
		assertEquals("至少连接4个点, 请重试", text(create, R.id.gesturepwd_create_text));
		idle(500);
		draw(create, PATTERN);
		assertEquals("请再次绘制手势密码", text(create, R.id.gesturepwd_create_text));
		draw(create, OTHER);
		assertEquals("两次绘制不一致, 请重新绘制", text(create, R.id.gesturepwd_create_text));
		// After a mismatch, both the first drawing and the confirmation are needed again, so
		// PATTERN is drawn twice.
		draw(create, PATTERN);
		draw(create, PATTERN);
		assertTrue(create.isFinishing());
		assertTrue(lock().savedPatternExists());
	}

	@Test
	public void setAGestureThenUnlockWithItAtStart() throws Exception {
		gestureSet();
		CheckGesturePasswordActivity check = open(CheckGesturePasswordActivity.class, new Intent());
		// The check screen shows the account's phone number masked.
		assertEquals("139 **** 5678", text(check, R.id.userNameTv));
		draw(check, OTHER);
		assertEquals("密码错误, 请重试", text(check, R.id.gesturepwd_unlock_text));
		// A new stroke begun before the wrong one is cleared is kept.
		draw(check, "begin", 0, 1);
		idle(600);
		// Dots 0, 1 and then 2, 5 join into one stroke that equals PATTERN, so the unlock
		// succeeds.
		draw(check, "end", 2, 5);
		assertTrue(check.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fiveWrongPatternsLockDrawingFor30Seconds() throws Exception {
		gestureSet();
		CheckGesturePasswordActivity check = open(CheckGesturePasswordActivity.class, new Intent());
		// Each wrong stroke is followed by 600 ms of idle time before the next one, five in all.
		for (int i = 0; i < 5; i++) {
			draw(check, OTHER);
			idle(600);
		}
		assertFalse(check.lockPatternView.isEnabled());
		assertTrue(text(check, R.id.gesturepwd_unlock_text).endsWith(" 秒后重试"));
		// This is one second past the 30-second lock named in the test.
		idle(31000);
		assertTrue(check.lockPatternView.isEnabled());
		draw(check, PATTERN);
		assertTrue(check.isFinishing());
	}

	@Test
	public void afterTimeAwayTheLockIsAskedForAndTwoBacksCloseTheApp() throws Exception {
		gestureSet();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// This drains the activity MainActivity started during setup, so the read after resume
		// sees only the start caused by the time away.
		shadowOf(main.get()).getNextStartedActivity();
		main.pause().userLeaving().stop();
		// The stored start time is moved 31 seconds into the past, which makes the resume count as
		// a timeout.
		main.get().getSharedPreferences("timeoutcheck", 0).edit().putLong("starttime", System.currentTimeMillis() - 31000).commit();
		main.restart().start().resume();
		Intent ask = shadowOf(main.get()).getNextStartedActivity();
		assertTrue(ask.getBooleanExtra("timeOut", false));

		CheckGesturePasswordActivity check = open(CheckGesturePasswordActivity.class, ask);
		// With timeOut set, the first back press leaves the screen open and only the second one
		// finishes it.
		check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(check.isFinishing());
		check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(check.isFinishing());
		// The intent the check screen sends back is delivered to MainActivity, which then
		// finishes.
		main.newIntent(shadowOf(check).getNextStartedActivity()).resume();
		assertTrue(main.get().isFinishing());
		// The next start of the app stays open.
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
	}

	@Test
	public void turnTheLockOffFromSettings() throws Exception {
		gestureSet();
		MySetActivity settings = open(MySetActivity.class, new Intent());
		settings.findViewById(R.id.lockCb).performClick();
		// With a pattern already saved, the same toggle now leads to the check screen instead of
		// the create screen.
		CheckGesturePasswordActivity check = next(settings, CheckGesturePasswordActivity.class);
		assertEquals("关闭手势密码", text(check, R.id.titleNameTv));
		draw(check, PATTERN);
		assertTrue(check.isFinishing());
		assertFalse(lock().savedPatternExists());
	}

	@Test
	public void forgottenGestureOrOtherAccountLogsInAgain() throws Exception {
		gestureSet();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		CheckGesturePasswordActivity check = open(CheckGesturePasswordActivity.class, new Intent().putExtra("timeOut", true));
		// Forgetting the pattern and confirming clears both the stored tempmd5 and the saved
		// pattern.
		click(check, R.id.gesturepwd_unlock_forget);
		confirmDialog();
		assertEquals("", CookiePrefs.getInstance().getTempmd5());
		assertFalse(lock().savedPatternExists());
		main.pause().newIntent(shadowOf(check).getNextStartedActivity()).resume();
		// MainActivity, given the check screen's intent, moves on to the phone screen, which
		// forwards the phone number to login.
		RegisterPhoneActivity phone = next(main.get(), RegisterPhoneActivity.class);
		assertEquals(PHONE, next(phone, LoginActivity.class).getIntent().getStringExtra("phoneStr"));

		CreateGesturePasswordActivity create = open(CreateGesturePasswordActivity.class, new Intent());
		draw(create, PATTERN);
		draw(create, PATTERN);
		check = open(CheckGesturePasswordActivity.class, new Intent());
		// Switching account keeps the saved pattern and opens the next screen with isSwitch.
		click(check, R.id.gesturepwd_unlock_other);
		confirmDialog();
		assertTrue(lock().savedPatternExists());
		assertTrue(shadowOf(check).getNextStartedActivity().getBooleanExtra("isSwitch", false));
	}
}
