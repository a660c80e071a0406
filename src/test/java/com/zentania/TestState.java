package com.zentania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zentania.api.Api;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Cookies;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.server.AppServer;
import com.zentania.server.ServerUsers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Robolectric makes a new application for each test, but statics live on: the prefs singletons
 * would keep the last test's preferences, DialogUtil the last test's progress dialog and Api its
 * client with the last test's requests.
 * Also the tests' one way to start the server replacement, to call it and log a user in, to wait
 * for its answers and to play the pay service.
 */
public class TestState {

	/** The last server started. */
	private static AppServer server;

	public static void reset() {
		clear(CookiePrefs.class, "instance");
		clear(CachePrefs.class, "instance");
		clear(CommonPrefs.class, "instance");
		clear(DialogUtil.class, "progressDialog");
		// The last test's requests still under way would answer into this one.
		try {
			Field client = Api.class.getDeclaredField("client");
			client.setAccessible(true);
			if (client.get(null) != null) {
				((AsyncHttpClient) client.get(null)).cancelAllRequests(true);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		clear(Api.class, "client");
	}

	/** A fresh state and the server replacement on a free port with the stock data, Api pointed at it. */
	public static AppServer startServer() throws IOException {
		reset();
		return startServer(new File("stubs/server/data.json"));
	}

	/** The server replacement on a free port with the given data, Api pointed at it; the state is kept. */
	public static AppServer startServer(File data) throws IOException {
		server = new AppServer(data);
		server.start(0);
		AppConfig.setServer("http://localhost:" + server.port() + "/");
		return server;
	}

	/** The whole reply to one operation, sent through Api as the app sends it. */
	public static JSONObject reply(String acttype, String... keysAndValues) {
		RequestParams params = new RequestParams("acttype", acttype);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		JSONObject[] reply = new JSONObject[1];
		Api.sendRequest(params, new ApiResponseHandler(RuntimeEnvironment.getApplication(), false) {
			@Override
			public void onSuccess(String code, String msg, JSONObject obj, JSONArray data) {
				reply[0] = obj;
			}
		});
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** One operation that must succeed (msgcode "0"): its data[0], null when it has none. */
	public static JSONObject call(String acttype, String... keysAndValues) {
		JSONObject reply = reply(acttype, keysAndValues);
		assertEquals(String.valueOf(reply), "0", reply.optString("msgcode"));
		return reply.optJSONArray("data").optJSONObject(0);
	}

	/** Registers the phone (password secret1 unless the fields give another) and keeps its login as the app does. */
	public static Cookies logIn(String phone, String... fields) {
		String[] all = new String[6 + fields.length];
		System.arraycopy(new String[] { "username", phone, "password", "secret1", "smscode", sendSms(phone) }, 0, all, 0, 6);
		System.arraycopy(fields, 0, all, 6, fields.length);
		JSONObject user = call("register", all);
		return keepLogin(user.optString("userid"), phone, user.optString("tempmd5"));
	}

	/** A new code sent to the phone, as if the app had asked for it. */
	public static String sendSms(String phone) {
		return ServerUsers.sendSms(server, phone);
	}

	/** The code the server last sent to the phone. */
	public static String smsCode(String phone) {
		return ServerUsers.smsCode(server, phone);
	}

	/** The login the app keeps (CookiePrefs) after one. */
	public static Cookies keepLogin(String userid, String phone, String tempmd5) {
		Cookies cookies = new Cookies();
		cookies.setUid(userid);
		cookies.setUsername(phone);
		cookies.setTempmd5(tempmd5);
		CookiePrefs.getInstance().saveCookies(cookies);
		return cookies;
	}

	/**
	 * What the pay service sends to an order's notify_url once it is paid: the order's number and
	 * amount, SUCCESS, signed as the server signs its orders with the merchant key (null: unsigned).
	 * The server's msgcode.
	 */
	public static String notifyPaid(String notifyUrl, String noOrder, String money, String key) throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("no_order", noOrder);
		fields.put("money_order", money);
		fields.put("result_pay", "SUCCESS");
		fields.put("oid_paybill", "LL" + noOrder);
		StringBuilder form = new StringBuilder(key == null ? "" : "sign=" + AppServer.sign(fields, key));
		for (Map.Entry<String, String> field : fields.entrySet()) {
			form.append(form.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
		}
		HttpURLConnection http = (HttpURLConnection) new URL(notifyUrl).openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("msgcode");
	}

	/**
	 * Lets the main thread and the network answers run until done holds (at most ~1 min); whether it does.
	 * done is asked once a round, so it may take what it checks (e.g. the next started activity).
	 */
	public static boolean waitFor(BooleanSupplier done) {
		return waitFor(400, done);
	}

	/** As above for at most the given rounds of 100 ms (e.g. to hold a screen that long). */
	public static boolean waitFor(int rounds, BooleanSupplier done) {
		boolean ok = done.getAsBoolean();
		for (int i = 0; i < rounds && !ok; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			ok = done.getAsBoolean();
		}
		return ok;
	}

	private static void clear(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
