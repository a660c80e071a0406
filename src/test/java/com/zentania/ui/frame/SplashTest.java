/*
 * Runs StartActivity and GuideActivity under Robolectric against the server replacement. splash
 * builds a splash screen and waits until it finishes, for tests that only need to know where it
 * went next. The tests cover the start image cached in CommonPrefs and, for a logged-in user with
 * a saved pattern, the lock screen opened next; a forced update that keeps the splash open until
 * its dialog is closed; and leaving the guide by dragging past its last page.
 */
package com.zentania.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.prefs.CommonPrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.lock.CheckGesturePasswordActivity;
import com.zentania.ui.start.GuideActivity;
import com.zentania.ui.start.StartActivity;
import com.zentania.view.indicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash (start image, forced update, where it goes next) and the intro pager. */
public class SplashTest extends FrameTestBase {

	private StartActivity splash() throws InterruptedException {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(splash::isFinishing);
		return splash;
	}

	@Test
	public void startImageIsCachedAndASavedLockIsCheckedFirst() throws Exception {
		CommonPrefs.getInstance().setFirstLaunch(false);
		loggedIn("13800138001");
		RuntimeEnvironment.getApplication().getSharedPreferences("LockPattern", Context.MODE_PRIVATE).edit()
				.putString("pattern_hash", "saved").commit();
		StartActivity splash = splash();
		waitFor(() -> !CommonPrefs.getInstance().getStartImage().isEmpty());
		// The cached address uses this server's port, so it matches only the server started for
		// this test.
		assertEquals("http://localhost:" + server.port() + "/img/start.png", CommonPrefs.getInstance().getStartImage());
		// The image can arrive after the splash has finished, so it is waited for separately.
		waitFor(() -> ((ImageView) splash.findViewById(R.id.startIv)).getDrawable() != null);
		assertNotNull(((ImageView) splash.findViewById(R.id.startIv)).getDrawable());
		assertEquals(CheckGesturePasswordActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aForcedUpdateHoldsTheSplashAndClosingItClosesTheApp() throws Exception {
		CommonPrefs.getInstance().setFirstLaunch(false);
		JsonObject version = server.data.getAsJsonObject("version");
		// versionnum 14 is taken as newer than the app's own version, since the dialog below
		// appears, and force 1 makes the update required.
		version.addProperty("versionnum", "14");
		version.addProperty("force", "1");
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		Dialog dialog = dialog(version.get("vtitleb").getAsString());
		// A condition that never holds makes the wait run the main thread and network answers for
		// its whole limit, showing that the splash does not move on while the dialog is up.
		TestState.waitFor(60, () -> false);
		assertFalse(splash.isFinishing());
		// The cancel row is hidden, so cancel is the only way out, and it finishes the splash
		// without starting another screen.
		assertEquals(android.view.View.GONE, dialog.findViewById(R.id.cancelLayout).getVisibility());
		dialog.cancel();
		idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Not forced: the splash moves on.
		version.addProperty("force", "0");
		// Clearing the latest dialog lets the null check below see only what the next splash
		// shows.
		ShadowDialog.reset();
		assertEquals(MainActivity.class.getName(), shadowOf(splash()).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowDialog.getLatestDialog());

		// No version published: the splash moves on.
		server.data.add("version", JsonNull.INSTANCE);
		assertEquals(MainActivity.class.getName(), shadowOf(splash()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void draggingPastTheLastGuidePageLeavesTheGuide() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.guideViewpager);
		CirclePageIndicator indicator = guide.findViewById(R.id.guideIndicator);
		// There are three pages, numbered 0 to 2, so item 2 is the last one.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// A drag followed by a scroll report of offset 0 on the last page counts as going past it,
		// which finishes the guide and opens MainActivity.
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		indicator.onPageScrolled(2, 0, 0);
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// Opened from About it only goes back.
		Intent fromAbout = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("fromAbout", true);
		guide = Robolectric.buildActivity(GuideActivity.class, fromAbout).setup().get();
		indicator = guide.findViewById(R.id.guideIndicator);
		((ViewPager) guide.findViewById(R.id.guideViewpager)).setCurrentItem(2);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		indicator.onPageScrolled(2, 0, 0);
		assertTrue(guide.isFinishing());
		// With fromAbout set, the guide finishes without starting any screen, which returns the
		// user to the screen that opened it.
		assertNull(shadowOf(guide).getNextStartedActivity());
	}
}
