package com.zentania.ui.wealth;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.server.AppServer;
import com.zentania.server.ServerUsers;
import com.zentania.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The server replacement, a logged-in user and what the user did before opening a wealth screen. */
abstract class WealthTestBase {

	AppServer server;

	@Before
	public void startServer() throws Exception {
		server = TestState.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Registers and logs in 13800138000. */
	void login() {
		TestState.logIn("13800138000");
	}

	/** The real name given, then a card bound. */
	void card() throws Exception {
		call("editVerification", "idcardname", "张三", "idcard", "11010519491231002X");
		call("addUserBank", "bid", "1", "bankkey", "ICBC", "bankid", "6222020200112233445", "regionid", "110100",
				"citycode", "110100", "provincecode", "110000", "brabankname", "北京分行");
	}

	/** A bound card and the pay password "123456". */
	void cardAndPassword() throws Exception {
		card();
		call("editJyPass", "password", "123456", "idcard", "11010519491231002X", "zsname", "张三");
	}

	/** A recharge paid as the pay service tells the server on the order's notify_url. */
	void recharge(String yuan) throws Exception {
		JSONObject order = call("addMoney", "addamount", yuan);
		assertEquals("0", TestState.notifyPaid(order.getString("notify_url"), order.getString("no_order"),
				order.getString("money_order"), payKey("wealth", "llpay")));
	}

	/** The merchant key of data.json's area.account. */
	String payKey(String area, String account) {
		return server.data.getAsJsonObject(area).getAsJsonObject(account).get("key").getAsString();
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent)
				.setup().get();
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		assertTrue("not shown in time", TestState.waitFor(done));
	}

	/** The text of the confirm or message dialog showing, else null. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.content);
		return content == null ? null : content.getText().toString();
	}

	static String text(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	/** A finger from y=400 to toY: a pull up when toY is smaller. */
	static void drag(View view, int toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, 400 + (toY - 400) * i / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** Once the list has stopped refreshing, a finger drags it up from its end: a pull-up. */
	static void pullUp(PullToRefreshListView pull) {
		assertTrue(TestState.waitFor(() -> !pull.isRefreshing()));
		ListView list = pull.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, 100);
		assertTrue(pull.isRefreshing());
	}

	/** The startpage a pull-up asks for after the server refused the page the one before asked for. */
	String pageAfterAFailedOne(PullToRefreshListView pull, String acttype) {
		return ServerUsers.pageAfterAFailedOne(server, acttype, () -> pullUp(pull));
	}
}
