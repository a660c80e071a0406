/*
 * Exercises the home tab of MainActivity with Robolectric against AppServer, which TestState
 * starts from a JSON data file. Each test starts a fresh server from stubs/server/data.json, turns
 * off the first-run guide and, through home, waits for the featured project to load; tearDown
 * stops the server and clears the static flags the tests change. The tests cover the featured
 * project and its progress ring, the banner ads that adView finds in the view tree, the cached and
 * failed loads, the title shortcuts for logged-out and logged-in users, and a pop-up turned on by
 * a config flag in a rewritten data file. The static await, text and next helpers are also
 * imported by InvestTest.
 */
package com.zentania.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentania.AppConfig;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.bean.Ad;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CommonPrefs;
import com.zentania.server.AppServer;
import com.zentania.server.ServerUsers;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.invest.pro.ProDetailActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.log.YYYActivity2;
import com.zentania.ui.more.my.MyActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The home tab against the server replacement: featured project, banner, shortcuts, pop-up. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Reassigned by start, so tearDown stops whichever server ran last.
	 */
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		TestState.reset();
		start(new File("stubs/server/data.json"));
		// Without this MainActivity opens the new-user guide instead of the home tab.
		CommonPrefs.getInstance().setFirstGuide(false);
	}

	private void start(File data) throws Exception {
		server = TestState.startServer(data);
	}

	@After
	public void tearDown() {
		server.stop();
		// These static flags survive from one test to the next, so each one a test can set is put
		// back here.
		AppConfig.isOfflineMode = false;
		MyApplication.needRefreshHome = false;
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		// Fails the test when TestState.waitFor gives up before the condition holds.
		assertTrue(TestState.waitFor(done));
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String next(Activity a) {
		// getNextStartedActivity returns null when nothing was started, which makes this throw a
		// NullPointerException.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private MainActivity home() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The featured project's name showing is the sign that the home data has arrived.
		await(() -> text(main, R.id.nameTv).equals("稳盈宝1期"));
		return main;
	}

	/**
	 * Depth-first search of the view tree for the first view tagged with an Ad of the given
	 * sclass, or null.
	 */
	private static View adView(View v, String sclass) {
		// sclass is compared as a string whatever its type; a view with no tag fails the
		// instanceof check.
		if (v.getTag() instanceof Ad && sclass.equals(String.valueOf(((Ad) v.getTag()).sclass))) {
			return v;
		}
		// The ViewGroup check sits in the loop condition, so a plain view skips the loop and
		// yields null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = adView(((ViewGroup) v).getChildAt(i), sclass);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void showsTheFeaturedProjectAndOpensItAndTheBannerAds() throws Exception {
		MainActivity main = home();
		assertEquals("8.5%", text(main, R.id.numTv));
		assertEquals("期限3个月", text(main, R.id.beizhu_txt8));
		assertEquals("100元起投", text(main, R.id.beizhu_txt9));
		// The loaded project is also written to the CachePrefs cache.
		assertTrue(CachePrefs.getInstance().getRecProject().contains("稳盈宝1期"));

		main.findViewById(R.id.confirmBt).performClick();
		// Both the bid button and the ring open the project detail, the ring with project id 101.
		assertEquals(ProDetailActivity.class.getName(), next(main));
		main.findViewById(R.id.circleLL).performClick();
		assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("projectId"));

		View banner = main.findViewById(R.id.demo_slider_banner);
		// The slider adds its pages asynchronously, so the wait is for both ad kinds to be in the
		// tree: sclass 2 opens a project and 3 a page on the local server.
		await(() -> adView(banner, "3") != null && adView(banner, "2") != null);
		adView(banner, "2").performClick();
		assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("projectId"));
		adView(banner, "3").performClick();
		assertEquals("http://localhost:" + server.port() + "/page/event",
				shadowOf(main).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));

		// A success without a project keeps the one shown.
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
		// The handler is called directly with code "0" and an empty array.
		new HotDataHandler(home, main).onSuccess("0", "", new JSONArray());
		assertEquals("稳盈宝1期", text(main, R.id.nameTv));
	}

	@Test
	public void ringFollowsABidAfterTheBidAsksHomeToRefresh() throws Exception {
		MainActivity main = home();
		// Four seconds of looper time let the ring's animation finish before its value is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, ((DonutProgress) main.findViewById(R.id.progress)).getProgress());

		// Another user bids 50,000 of the 500,000 of project 101 (old users only, so a bid on 102 first).
		ServerUsers.login(server, "13900000001");
		// The other user gets a balance of 100000 and a pay password before bidding through
		// TestState.call.
		ServerUsers.set(server, "13900000001", "100000", "1", "123456", true);
		TestState.call("addSubProject", "prid", "102", "amount", "100", "quanid", "0", "baoid", "0");
		TestState.call("addSubProject", "prid", "101", "amount", "50000", "quanid", "0", "baoid", "0");

		// The flag plus a switch to the invest tab and back makes the home tab reload, and the
		// wait ends when the reload clears the flag.
		MyApplication.needRefreshHome = true;
		main.findViewById(R.id.ll_01).performClick();
		main.findViewById(R.id.ll_00).performClick();
		await(() -> !MyApplication.needRefreshHome);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// 50,000 of 500,000 is 10 percent, so the ring shows 10.
		assertEquals(10, ((DonutProgress) main.findViewById(R.id.progress)).getProgress());
	}

	@Test
	public void cachedProjectShowsWithoutNetworkAndAFailedLoadOffersAReload() throws Exception {
		// A cached project with its own name and baifenbi 40 tells a cached show apart from a
		// server load.
		CachePrefs.getInstance().setRecProject("{\"prid\":\"101\",\"beizhu_txt1\":\"旧项目\",\"baifenbi\":40}");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the app load offline; the original network info is kept to
		// restore later.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("旧项目", text(main, R.id.nameTv));
		// The cached name shows and the title carries the no-network suffix.
		assertEquals("示例理财(无网络)", ((TextView) main.findViewById(R.id.homeTitleBar).findViewById(R.id.titleNameTv)).getText());

		// Resetting the test state also clears the guide flag, so it is turned off again.
		TestState.reset();
		CommonPrefs.getInstance().setFirstGuide(false);
		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back but the server stopped, the load fails and the status text offers
		// a reload.
		server.stop();
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> text(offline, R.id.statusTv).equals("加载失败\n点击重新加载"));
		// A new server from the same data answers the reload click, and the progress layout is
		// hidden once the project shows.
		start(new File("stubs/server/data.json"));
		offline.findViewById(R.id.statusTv).performClick();
		await(() -> text(offline, R.id.nameTv).equals("稳盈宝1期"));
		assertEquals(View.GONE, offline.findViewById(R.id.progressLayout).getVisibility());
	}

	@Test
	public void titleShortcutsSendALoggedOutUserToRegistration() throws Exception {
		MainActivity main = home();
		View title = main.findViewById(R.id.homeTitleBar);
		// Logged out, both title shortcuts and the right icon lead to registration.
		int[] shortcuts = {R.id.titleMenuLeftLL, R.id.titleMenuRightIv};
		for (int id : shortcuts) {
			title.findViewById(id).performClick();
			assertEquals(RegisterPhoneActivity.class.getName(), next(main));
		}
		main.findViewById(R.id.rightIv).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(), next(main));

		// After login the same three controls open the invite code, My and YYYActivity2 screens.
		ServerUsers.login(server, "13900000002");
		title.findViewById(R.id.titleMenuLeftLL).performClick();
		assertEquals(MyInviteCodeActivity.class.getName(), next(main));
		title.findViewById(R.id.titleMenuRightIv).performClick();
		assertEquals(MyActivity.class.getName(), next(main));
		main.findViewById(R.id.rightIv).performClick();
		assertEquals(YYYActivity2.class.getName(), next(main));
	}

	@Test
	public void offlineModeConfigOpensTheActivityPopUp() throws Exception {
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// Sets hdoffno to "1" in the config of a copy of the data file, then restarts the server
		// on that copy.
		data.getAsJsonObject("config").addProperty("hdoffno", "1");
		File file = new File("target/home-offline.json");
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		server.stop();
		start(file);
		MainActivity main = home();
		HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
		// The fragment creates its dialog only after the config arrives, so the field is polled
		// until the dialog shows.
		await(() -> fragment.dialog != null && fragment.dialog.isShowing());
		Dialog dialog = fragment.dialog;
		assertEquals(View.VISIBLE, main.findViewById(R.id.leftIv).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.logoIv2).getVisibility());
		// Of the two images only logoIv2 is visible in this pop-up.
		assertEquals(View.GONE, dialog.findViewById(R.id.logoIv3).getVisibility());
		// Clicking the image closes the pop-up and opens the event page on the local server's
		// port.
		dialog.findViewById(R.id.logoIv2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("http://localhost:" + server.port() + "/page/event",
				shadowOf(main).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));

		// The left icon, visible in this mode, shows the same dialog again.
		main.findViewById(R.id.leftIv).performClick();
		assertTrue(dialog.isShowing());
	}
}
