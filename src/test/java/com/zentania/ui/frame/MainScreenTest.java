/*
 * Drives MainActivity and the screens it starts under Robolectric, with the server replacement
 * from FrameTestBase answering its network calls and the guide turned off before each test. Two
 * helpers read the next started activity and send a full back key press. Each test follows one
 * flow: leaving by pressing back twice, reading config and notices plus a connectivity broadcast,
 * the recharge prompt, the gesture lock after time away, and following a Weibo account from the
 * More tab. The config test restores the static AppConfig fields it changes in its finally block,
 * so later tests see the defaults.
 */
package com.zentania.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zentania.AppConfig;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.lock.CheckGesturePasswordActivity;
import com.zentania.ui.login.LoginActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyActivity;
import com.zentania.ui.more.newcard.AddCardLLpay;
import com.zentania.ui.more.newcard.IdentityAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The tab host and what it does on its own: exit, config, notices, recharge prompt, lock, Weibo, connectivity. */
public class MainScreenTest extends FrameTestBase {

	private static final String PHONE = "13800138002";

	@Before
	public void noOnboarding() {
		CommonPrefs.getInstance().setFirstGuide(false);
	}

	/**
	 * Returns null when the activity started nothing, so a test can tell that no screen was
	 * opened.
	 */
	private static String started(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Sends a full press, down then up, as a key on a device would.
	 */
	private static void back(android.app.Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void wealthAfterLoginThenBackTwiceExits() throws Exception {
		loggedIn(PHONE);
		// Emptying tempmd5 keeps the user registered on the server but makes the phone read as
		// logged out, so the wealth tab sends the user to registration.
		CookiePrefs.getInstance().setTempmd5("");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.ll_02).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(), started(main));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(main, LoginActivity.class).putExtra("phoneStr", PHONE)).setup().get();
		((EditText) login.findViewById(R.id.passwordEt)).setText("secret1");
		login.findViewById(R.id.confirmBt).performClick();
		waitFor(login::isFinishing);
		// Pausing and then resuming mirrors coming back from the login screen; after that the main
		// screen shows the wealth fragment.
		controller.pause().resume();
		idle();
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("wealthFragment").isHidden());

		back(main);
		assertEquals("再次操作退出示例理财", ShadowToast.getTextOfLatestToast());
		// Waiting 2.1 s lets the first press's window lapse, so the next press only shows the
		// toast again, and the third press, inside the new window, finishes the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back(main);
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void configAndNoticesAreReadAndConnectivityRefreshesHome() throws Exception {
		// The config is edited in the server's data before the screen starts, so the very first
		// config answer already carries these values.
		JsonObject config = server.data.getAsJsonObject("config");
		config.addProperty("invite", "0");
		config.addProperty("gongyi", "1");
		config.addProperty("toupaixu", "");
		config.addProperty("bgcolor", "#123456");
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Config and user status come in separate answers, in either order.
			waitFor(() -> "#123456".equals(AppConfig.themeColor) && CommonPrefs.getInstance().isCurrentUserStatus());
			assertFalse(AppConfig.isLogEnabled);
			assertTrue(AppConfig.isUpdateEnabled);
			assertTrue(AppConfig.isTestServer);
			assertEquals("321", AppConfig.channelCode);
			assertEquals(server.data.getAsJsonObject("usernotice").get("txta").getAsString(), MyApplication.newUserNotice);
			assertTrue(CommonPrefs.getInstance().isCurrentUserStatus());

			TextView title = main.findViewById(R.id.titleNameTv);
			TextView project = main.findViewById(R.id.nameTv);
			// Waiting for the project name makes sure home has loaded before the network goes
			// away.
			waitFor(() -> project.getText().length() > 0);
			ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network together with the connectivity broadcast makes the title show
			// the no-network suffix.
			shadowOf(cm).setActiveNetworkInfo(null);
			main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			idle();
			assertEquals("示例理财(无网络)", title.getText().toString());
		} finally {
			AppConfig.isLogEnabled = AppConfig.isUpdateEnabled = AppConfig.isTestServer = false;
			AppConfig.themeColor = "#e03c31";
		}
	}

	@Test
	public void rechargePromptChecksTheCardAndMyPageTheRealName() throws Exception {
		loggedIn(PHONE);
		CommonPrefs.getInstance().setTipPay(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With tipPay set, the main screen asks the user to recharge. Confirming clears the flag
		// and, because this user has no card, leads on to the card-binding screen.
		dialog("您的账户充值成功后才能购买理财产品，是否立即充值？").findViewById(R.id.bt_confirm).performClick();
		assertFalse(CommonPrefs.getInstance().isTipPay());
		dialog("尚未绑定银行卡").findViewById(R.id.bt_confirm).performClick();
		assertEquals(AddCardLLpay.class.getName(), started(main));

		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.authLL).performClick();
		// The real-name check waits on a server answer, so the test polls for a started activity
		// before taking it.
		waitFor(() -> shadowOf(my).peekNextStartedActivity() != null);
		assertEquals(IdentityAuthActivity.class.getName(), started(my));
	}

	@Test
	public void lockAfterThirtySecondsAwayReLoginAndBackingOut() throws Exception {
		loggedIn(PHONE);
		// A saved pattern hash turns the gesture lock on; its value is not checked here.
		RuntimeEnvironment.getApplication().getSharedPreferences("LockPattern", Context.MODE_PRIVATE).edit()
				.putString("pattern_hash", "saved").commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		controller.userLeaving().pause();
		// Away for 31 s.
		main.getSharedPreferences("timeoutcheck", Context.MODE_PRIVATE).edit()
				.putLong("starttime", System.currentTimeMillis() - 31000).commit();
		// Resuming more than 30 s after starttime opens the lock screen with timeOut set.
		controller.resume();
		Intent lock = shadowOf(main).getNextStartedActivity();
		assertEquals(CheckGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());
		assertTrue(lock.getBooleanExtra("timeOut", false));

		// Forgotten gesture: log in again, on the main screen already running.
		CheckGesturePasswordActivity lockScreen = Robolectric.buildActivity(CheckGesturePasswordActivity.class, lock).setup().get();
		lockScreen.findViewById(R.id.gesturepwd_unlock_forget).performClick();
		dialog("忘记手势密码，需重新登录").findViewById(R.id.bt_confirm).performClick();
		// The lock screen's next intent is delivered to the main screen that is already running,
		// which then sends the user to registration.
		controller.pause().newIntent(shadowOf(lockScreen).getNextStartedActivity()).resume();
		assertEquals(RegisterPhoneActivity.class.getName(), started(main));

		// Backing out of the lock closes the app once.
		lockScreen = Robolectric.buildActivity(CheckGesturePasswordActivity.class, lock).setup().get();
		// The first back only warns; the second finishes the lock screen, and its next intent,
		// delivered to the main screen, closes it.
		back(lockScreen);
		assertFalse(lockScreen.isFinishing());
		back(lockScreen);
		assertTrue(lockScreen.isFinishing());
		controller.pause().newIntent(shadowOf(lockScreen).getNextStartedActivity()).resume();
		assertTrue(main.isFinishing());
		// A newly built main screen does not finish, so the close happens once and does not repeat
		// on the next start.
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
	}

	@Test
	public void followTheWeiboAccountFromMore() throws Exception {
		// With no token yet, the first click's sign-in ends cancelled and shows a toast.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_03).performClick();
		idle();
		main.findViewById(R.id.atLL).performClick();
		idle();
		assertEquals("授权取消", ShadowToast.getTextOfLatestToast());

		com.sina.weibo.sdk.a.a.a.setNextSignIn("5001", "token1", 3600);
		main.findViewById(R.id.atLL).performClick();
		idle();
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		android.app.Dialog followed = dialog("关注成功");
		assertTrue(com.sina.weibo.sdk.net.a.lastUrl.endsWith("friendships/create.json"));
		assertEquals("5427359881", com.sina.weibo.sdk.net.a.lastParams.get("uid"));
		assertEquals("token1", com.sina.weibo.sdk.net.a.lastParams.get("access_token"));

		// The token is kept: the next follow goes straight to Weibo (no sign-in, which would be cancelled).
		followed.dismiss();
		com.sina.weibo.sdk.net.a.lastParams = null;
		main.findViewById(R.id.atLL).performClick();
		idle();
		// Only the two toasts from the earlier clicks have been shown, so this click made none: it
		// started no sign-in.
		assertEquals(2, ShadowToast.shownToastCount());
		dialog("关注成功");
		assertEquals("token1", com.sina.weibo.sdk.net.a.lastParams.get("access_token"));
	}
}
