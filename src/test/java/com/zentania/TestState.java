package com.zentania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.yintong.pay.utils.Md5Algorithm;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.server.AppServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/**
 * Robolectric makes a new application for each test, but statics live on: the prefs singletons
 * would keep the last test's preferences, DialogUtil the last test's progress dialog and Api its
 * client with the last test's requests.
 * Also the tests' one way to start the server replacement, to wait for its answers and to play
 * the pay service.
 */
public class TestState {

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
		AppServer server = new AppServer(data);
		server.start(0);
		AppConfig.setServer("http://localhost:" + server.port() + "/");
		return server;
	}

	/**
	 * What the pay service sends to an order's notify_url once it is paid: the order's number and
	 * amount, SUCCESS, signed as the app signs its orders with the merchant key (null: unsigned).
	 * The server's msgcode.
	 */
	public static String notifyPaid(String notifyUrl, String noOrder, String money, String key) throws Exception {
		TreeMap<String, String> fields = new TreeMap<String, String>();
		fields.put("no_order", noOrder);
		fields.put("money_order", money);
		fields.put("result_pay", "SUCCESS");
		fields.put("oid_paybill", "LL" + noOrder);
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			content.append(content.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
		}
		String form = content + (key == null ? "" : "&sign=" + Md5Algorithm.getInstance().sign(content.toString(), key));
		HttpURLConnection http = (HttpURLConnection) new URL(notifyUrl).openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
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
