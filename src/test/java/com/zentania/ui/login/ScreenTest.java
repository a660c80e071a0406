package com.zentania.ui.login;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Screens of the login, lock and guide area against the server replacement, started on a free port. */
public abstract class ScreenTest {

	protected static final String PHONE = "13912345678", PASSWORD = "secret88";
	protected static final String NAME = "张三", ID = "11010519491231002X";

	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = TestState.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the main thread and the network answers run until done holds (at most ~1 min). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		assertTrue(TestState.waitFor(done));
	}

	/** Lets the main thread's clock run on. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen the activity started last, with the extras it gave, checking its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The text of the confirm dialog on top (DialogUtil's). */
	protected static String dialog() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
	}

	protected static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bt_confirm).performClick();
		idle(0);
	}

	/** Registers PHONE and saves its session as the app does after a login. */
	protected static void loggedIn() {
		TestState.logIn(PHONE, "password", PASSWORD, "nickname", "小张");
	}

	/** A logged-in user who has passed the real-name check. */
	protected static void verified() throws InterruptedException {
		loggedIn();
		call("editVerification", "idcardname", NAME, "idcard", ID);
	}
}
