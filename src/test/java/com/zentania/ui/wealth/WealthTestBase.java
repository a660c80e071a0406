package com.zentania.ui.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.api.Api;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Cookies;
import com.zentania.prefs.CookiePrefs;
import com.zentania.server.AppServer;

import org.json.JSONArray;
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

	/** What a call answered. */
	static class Reply extends ApiResponseHandler {
		String code, msg;
		JSONArray data;
		boolean finished;

		Reply() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void onSuccess(String code, String msg, JSONArray data) {
			this.code = code;
			this.msg = msg;
			this.data = data;
		}

		@Override
		public void onFinish() {
			super.onFinish();
			finished = true;
		}
	}

	@Before
	public void startServer() throws Exception {
		server = TestState.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** One call to the server, as the app sends it; its answer's first item. */
	JSONObject call(String acttype, String... keysAndValues) throws Exception {
		RequestParams params = new RequestParams();
		params.put("acttype", acttype);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		Reply reply = new Reply();
		Api.sendRequest(params, reply);
		waitUntil(() -> reply.finished);
		assertEquals(reply.msg, "0", reply.code);
		return reply.data.optJSONObject(0);
	}

	/** Registers and logs in 13800138000. */
	void login() throws Exception {
		JSONObject user = call("register", "username", "13800138000", "password", "secret1");
		Cookies cookies = new Cookies();
		cookies.setUid(user.getString("userid"));
		cookies.setUsername(user.getString("username"));
		cookies.setTempmd5(user.getString("tempmd5"));
		CookiePrefs.getInstance().saveCookies(cookies);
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
}
