/*
 * Runs Api's operations end to end against the server replacement, which TestState.startServer
 * starts on a free port for each test after resetting the static state. Each call gets its own
 * Reply, which records whatever reaches it. await then lets the main looper run until that Reply's
 * onFinish has fired. The first test follows one phone from asking for an SMS code through
 * registering and logging in to fetching its user info. The second test covers an unknown
 * operation and a server that no longer answers.
 */
package com.zentania.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zentania.TestState;
import com.zentania.bean.Cookies;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.server.AppServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Api and ApiResponseHandler against the server replacement, started here on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

	private static final String PHONE = "13800138000";

	private AppServer server;

	/** Records what reached it. */
	static class Reply extends ApiResponseHandler {
		/**
		 * Code and msg stay null when the request fails before any reply arrives, which is what
		 * the second test checks.
		 */
		String code, msg;
		JSONArray data;
		Throwable failure;
		boolean finished;

		Reply(Context context) {
			super(context);
		}

		@Override
		public void onSuccess(String code, String msg, JSONArray data) {
			this.code = code;
			this.msg = msg;
			this.data = data;
		}

		@Override
		public void onFailure(String content, Throwable error) {
			// Calls the base handler first so its failure handling still runs; the second test
			// relies on it for the toast and the closed dialog.
			super.onFailure(content, error);
			failure = error;
		}

		@Override
		public void onFinish() {
			// Marks the request as done only after the base handler's own onFinish has run.
			super.onFinish();
			// onFinish follows both success and failure, so await can wait on this flag whatever
			// the outcome.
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

	@Test
	public void registersLogsInAndIsAnsweredAsTheUser() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Reply sms = new Reply(context);
		Api.getSmsCode(params("username", PHONE), sms);
		assertEquals("0", await(sms).code);
		// The code goes by SMS only, and registering needs it.
		assertEquals(0, sms.data.length());
		Reply noCode = new Reply(context);
		Api.register(params("nickname", "小明", "username", PHONE, "password", "secret1"), noCode);
		assertEquals("验证码不正确", await(noCode).msg);

		Reply registered = new Reply(context);
		Api.register(params("nickname", "小明", "username", PHONE, "password", "secret1", "smscode",
				TestState.smsCode(PHONE)), registered);
		assertEquals("0", await(registered).code);
		Reply again = new Reply(context);
		Api.getSmsCode(params("username", PHONE), again);
		// Once the phone is registered, a further SMS request for it is answered with 101.
		assertEquals("101", await(again).code);

		Reply wrong = new Reply(context);
		Api.login(params("username", PHONE, "password", "secret2"), wrong);
		assertEquals("1", await(wrong).code);
		assertEquals("密码错误", wrong.msg);

		Reply login = new Reply(context);
		Api.login(params("username", PHONE, "password", "secret1"), login);
		assertEquals("0", await(login).code);
		JSONObject user = login.data.getJSONObject(0);
		// Each login gives a new tempmd5, so the one from registering differs from this one.
		assertNotEquals(registered.data.getJSONObject(0).getString("tempmd5"), user.getString("tempmd5"));

		Reply before = new Reply(context);
		Api.getUserInfo(new RequestParams(), before);
		// With no login kept, the server answers 99.
		assertEquals("99", await(before).code);
		Cookies cookies = new Cookies();
		cookies.setUid(user.getString("userid"));
		cookies.setUsername(user.getString("username"));
		cookies.setTempmd5(user.getString("tempmd5"));
		// The request below is answered as this user only after the login is saved to CookiePrefs,
		// the way the app keeps it.
		CookiePrefs.getInstance().saveCookies(cookies);
		Reply info = new Reply(context);
		Api.getUserInfo(new RequestParams(), info);
		assertEquals("0", await(info).code);
		assertEquals(PHONE, info.data.getJSONObject(0).getString("username"));
		assertEquals("小明", info.data.getJSONObject(0).getString("nickname"));
	}

	@Test
	public void unknownOperationAndUnreachableServerFail() throws Exception {
		// Built from an Activity because the progress dialog checked below needs an activity
		// window to show in.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Reply unknown = new Reply(activity);
		Api.sendRequest(params("acttype", "noSuchOperation"), unknown);
		assertEquals("404", await(unknown).code);
		assertTrue(unknown.msg.contains("noSuchOperation"));
		assertEquals(0, unknown.data.length());

		// Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
		// the login below cannot connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Api.baseUrl = "http://localhost:" + closed.getLocalPort() + "/api";
		DialogUtil.showProgressDialog(activity, "请稍候...");
		Reply down = new Reply(activity);
		Api.login(params("username", PHONE, "password", "secret1"), down);
		assertNotNull(await(down).failure);
		assertNull(down.code);
		assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// The dialog opened just before the login must have been closed by the handler's failure
		// path.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Takes alternating keys and values, so an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static RequestParams params(String... keysAndValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	private static Reply await(Reply reply) throws InterruptedException {
		// Bounded by TestState.waitFor's default of 400 rounds; a request that never finishes
		// fails here and does not hang.
		assertTrue("no answer in time", TestState.waitFor(() -> reply.finished));
		return reply;
	}
}
