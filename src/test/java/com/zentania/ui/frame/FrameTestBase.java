package com.zentania.ui.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.bean.Cookies;
import com.zentania.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The server replacement on a free port for the frame's tests, and waiting for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class FrameTestBase {

	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = TestState.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the main thread and network answers run until done holds (at most ~1 min). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		TestState.waitFor(done);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The confirm dialog showing, once its text is the given one. */
	protected static Dialog dialog(String content) throws InterruptedException {
		waitFor(() -> content.equals(dialogText()));
		org.junit.Assert.assertEquals(content, dialogText());
		return ShadowDialog.getLatestDialog();
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView content = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.content);
		return content == null ? null : content.getText().toString();
	}

	/** A user registered on the server and logged in on the phone. */
	protected static Cookies loggedIn(String phone) {
		return TestState.logIn(phone);
	}
}
