package com.zentania.ui.more;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.server.AppServer;
import com.zentania.server.ServerUsers;
import com.zentania.view.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

/** The server replacement on a free port, a user registered through Api, and waiting for answers. */
abstract class MoreTestBase {

	static final String PHONE = "13800138000";

	AppServer server;

	@Before
	public void startServer() throws Exception {
		TestState.reset();
		server = TestState.startServer(new File(dataFile()));
	}

	String dataFile() {
		return "stubs/server/data.json";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Registers PHONE (nickname 小明) and keeps its login as the app does. */
	void login() {
		TestState.logIn(PHONE, "nickname", "小明");
	}

	/** Runs the main thread and lets network answers arrive until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		assertTrue("waited in vain", TestState.waitFor(condition));
	}

	static boolean shows(TextView view, String text) {
		return text.equals(view.getText().toString());
	}

	/** The text of the latest confirm dialog (DialogUtil), or "". */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.content);
		return content == null || !dialog.isShowing() ? "" : content.getText().toString();
	}

	/** The adapter that makes a list's rows, without the pull-to-refresh header. */
	static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	static int count(ListView list) {
		return rows(list) == null ? 0 : rows(list).getCount();
	}

	static View row(ListView list, int i) {
		return rows(list).getView(i, null, list);
	}

	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
	}

	/** Once the list has stopped refreshing, a finger drags it up from its end: a pull-up. */
	static void pullUp(PullToRefreshListView pull) {
		waitFor(() -> !pull.isRefreshing());
		pull.getRefreshableView().setSelection(count(pull.getRefreshableView()));
		waitFor(() -> !pull.getRefreshableView().canScrollVertically(1));
		long now = SystemClock.uptimeMillis();
		pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 2000, 0));
		pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
		pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(pull.isRefreshing());
	}

	/** The startpage a pull-up asks for after the server refused the page the one before asked for. */
	String pageAfterAFailedOne(PullToRefreshListView pull, String acttype) {
		return ServerUsers.pageAfterAFailedOne(server, acttype, () -> pullUp(pull));
	}

	static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
	}
}
