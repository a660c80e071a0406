/*
 * Starts the app's screens under Robolectric against the server replacement, which each test gets
 * fresh from TestState and stops after it. The first test runs the splash twice to show that the
 * guide is opened once and the first-launch flag is then cleared. The second clicks each bottom
 * tab and looks up the fragment shown by its tag, with the wealth tab sending the user to
 * registration until cookies are saved.
 */
package com.zentania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.bean.Cookies;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.server.AppServer;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.start.GuideActivity;
import com.zentania.ui.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app as a phone starts it: splash, then the guide on a first launch, else the tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private AppServer server;

	@Before
	public void startServer() throws Exception {
		server = TestState.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the splash to its end and returns the screen it opened. */
	private Intent runSplash() throws InterruptedException {
		// setup runs create, start and resume; the splash then finishes on its own, and the intent
		// it started is its next screen.
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertTrue(TestState.waitFor(splash::isFinishing));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheGuideThenTheTabs() throws Exception {
		assertEquals(GuideActivity.class.getName(), runSplash().getComponent().getClassName());
		// The second run sees the flag set by the first, so it opens MainActivity instead of the
		// guide.
		Intent next = runSplash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(!CommonPrefs.getInstance().isFirstLaunch());
	}

	@Test
	public void eachTabOpens() {
		CommonPrefs.getInstance().setFirstGuide(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("homeFragment"));

		main.findViewById(R.id.ll_01).performClick();
		// Idling the main looper lets the fragment transaction commit before the fragment is
		// looked up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("investFragment"));

		// With no login, the wealth tab starts registration instead of switching fragments.
		main.findViewById(R.id.ll_02).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// A uid and tempmd5 are enough to count as logged in here, so the same click now shows the
		// wealth fragment.
		Cookies cookies = new Cookies();
		cookies.setUid("1");
		cookies.setTempmd5("t");
		CookiePrefs.getInstance().saveCookies(cookies);
		main.findViewById(R.id.ll_02).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("wealthFragment"));

		main.findViewById(R.id.ll_03).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("moreFragment"));
	}
}
