/*
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK's HTTP
 * server. /api answers the operation named by the form field "acttype" (wire format: see
 * com.zentania.api.Api), / and /page/<name> serve the plain web pages the app opens, /img/<file>
 * the images under stubs/server/img and the pictures the app uploaded. State lives in memory,
 * seeded from stubs/server/data.json (what an operator would have entered); users and their
 * sessions are created by the app's own calls. Strings in replies that start with "/" are links on this server and go out as full URLs.
 * Run it with the README's command; it binds loopback only.
 */
package com.zentania.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yintong.pay.utils.Md5Algorithm;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public class AppServer {

	/** One operation: the reply to a call. */
	interface Operation {
		JsonObject answer(Call call);
	}

	/** An operation for the logged-in user. */
	interface UserOperation {
		JsonObject answer(Call call, User user);
	}

	/** One request: its form fields, and this server's root address as the app reached it. */
	static class Call {
		final Map<String, String> params;
		final String root;
		/** Files sent with a multipart form, by field name (params holds their file names). */
		final Map<String, byte[]> files = new HashMap<String, byte[]>();

		Call(Map<String, String> params, String root) {
			this.params = params;
			this.root = root;
		}

		String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value.trim();
		}
	}

	/**
	 * One user's state, changed only by the app's own calls. Records are JsonObjects in the
	 * app's own field names where a reply hands them out as they are.
	 */
	static class User {
		String userid, username, password, nickname, invitecode, toinvitecode;
		/** The session key handed out at login; calls for the user carry it. */
		String tempmd5 = "";
		String email = "", sex = "0", birthday = "0", remarks = "", headphoto = "", headphotoUrl = "";
		/** Real-name state: "0" none, "2" under review, "1" verified. */
		String idcardok = "0", idcardname = "", idcard = "";
		/** The pay (trade) password; empty until one is set. */
		String payPassword = "";
		/** The bound bank card (Card's fields: ubid, bid, bankname, bankkey, carid, carname, regionid, regionname, provincecode, citycode, brabankname); null until one is added. */
		JsonObject card;
		/** The usable balance. */
		BigDecimal balance = BigDecimal.ZERO;
		int jifen;
		/** Bids made (prid, projectname, amount, profit, timetit, addtime, ...), newest last. */
		final List<JsonObject> investments = new ArrayList<JsonObject>();
		/** Coupons and red packets held (iid, quantypeid, amount, status, ...). */
		final List<JsonObject> coupons = new ArrayList<JsonObject>();
		/** Money in and out of the account: recharges, withdrawals, bids, repayments. */
		final List<JsonObject> moneyLog = new ArrayList<JsonObject>();
		/** Recharge orders (moid, titname, amount, addtime, stitle, status "1" unpaid / "2" paid), newest last. */
		final List<JsonObject> recharges = new ArrayList<JsonObject>();
	}

	/** An order made out for the pay service: its amount, the merchant key its notify is signed with, and what paying it does. */
	static class PayOrder {
		final String amount, key;
		final Runnable paid;
		boolean done;

		PayOrder(String amount, String key, Runnable paid) {
			this.amount = amount;
			this.key = key;
			this.paid = paid;
		}
	}

	/** What the operator entered (data.json). */
	public final JsonObject data;
	final File dir;
	/** Users by phone number (their username). */
	final Map<String, User> users = new HashMap<String, User>();
	final Map<String, Operation> operations = new HashMap<String, Operation>();
	/** Pictures the app uploaded, by file name; served under /img/. */
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	/** The last SMS code sent to each phone, until the call that needs it (register, a password, a card) uses it up. */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** Pay orders (recharges and donations) by order number, paid once the pay service's notify says so. */
	final Map<String, PayOrder> payOrders = new HashMap<String, PayOrder>();
	private final Random random = new Random();
	private int nextUserId = 10001;
	private HttpServer http;

	public AppServer(File dataFile) throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		dir = dataFile.getAbsoluteFile().getParentFile();
		addFrameAndLogin();
		LoginOperations.addTo(this);
		InvestOperations.addTo(this);
		YesOperations.addTo(this);
		WealthOperations.addTo(this);
		MoreOperations.addTo(this);
		CardOperations.addTo(this);
	}

	/** Port: the first argument or -Dzentania.port (default 8080; 0 = any free one). */
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("zentania.port", "8080"));
		AppServer server = new AppServer(new File(System.getProperty("zentania.data", "stubs/server/data.json")));
		server.start(port);
		System.out.println("Zentania server on http://localhost:" + server.port() + "/ (endpoint /api)");
	}

	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/api", this::api);
		http.createContext("/img/", this::image);
		http.createContext("/apk/", ex -> FrameOperations.apk(this, ex));
		http.createContext("/", this::page);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	// ---- the operations of the app frame and of logging in

	private void addFrameAndLogin() {
		operations.put("versionup", c -> ok("", data.get("version")));
		operations.put("getMainConfig", c -> ok("", data.get("config")));
		operations.put("getStartPage", c -> ok("", data.get("startpage")));
		operations.put("getNewStatus", c -> {
			JsonObject status = data.getAsJsonObject("usernotice").deepCopy();
			User user = user(c);
			// 1 = an old user, one who has invested.
			status.addProperty("newstatus", user != null && !user.investments.isEmpty() ? 1 : 2);
			return ok("", status);
		});
		operations.put("verify", userOp((c, u) -> ok("", obj("idcardok", u.idcardok, "idcardname", u.idcardname,
				"idcard", u.idcard))));
		operations.put("checkUserCash", userOp((c, u) -> {
			if (u.card == null) {
				return reply("112", "请先绑定银行卡");
			}
			JsonObject card = u.card.deepCopy();
			card.addProperty("keyong", money(u.balance));
			card.addProperty("picurl", "/img/icon.png");
			card.addProperty("beizhu", data.getAsJsonObject("wealth").getAsJsonObject("withdraw").get("beizhu").getAsString());
			return ok("", card);
		}));
		operations.put("getShareWeb", this::shareWeb);
		operations.put("getSmsCode", this::smsCode);
		operations.put("checkSmsCode", this::checkSmsCode);
		operations.put("register", this::register);
		operations.put("login", this::login);
		operations.put("fetchUserInfo", userOp((c, u) -> ok("", info(u))));
		operations.put("getUserInfo", operations.get("fetchUserInfo"));
	}

	private JsonObject shareWeb(Call c) {
		for (JsonElement e : data.getAsJsonArray("shares")) {
			JsonObject share = e.getAsJsonObject().deepCopy();
			if (share.get("shareid").getAsString().equals(c.get("shareid"))) {
				User user = user(c);
				if (user != null) {
					share.addProperty("invitecode", user.invitecode);
					share.addProperty("shareurl", share.get("shareurl").getAsString() + "?invitecode=" + user.invitecode);
				}
				return ok("", share);
			}
		}
		return refuse("分享内容不存在");
	}

	private JsonObject smsCode(Call c) {
		String phone = c.get("username");
		if (phone.isEmpty()) {
			return refuse("请输入手机号码");
		}
		if (users.containsKey(phone)) {
			return reply("101", "该手机号已注册，请直接登录");
		}
		sendSms(phone, "");
		return ok("验证码已发送");
	}

	/** Sends a new code to the phone: printed here, kept for the call that needs it; the code. */
	String sendSms(String phone, String what) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("SMS to " + phone + ": 您的验证码是" + code + what);
		return code;
	}

	/** Whether the call's smscode is the last one sent to the phone; used up when it is and useUp. */
	boolean smsCodeOk(String phone, Call c, boolean useUp) {
		boolean right = !c.get("smscode").isEmpty() && c.get("smscode").equals(smsCodes.get(phone));
		if (right && useUp) {
			smsCodes.remove(phone);
		}
		return right;
	}

	/**
	 * The code typed, checked before the app goes on to its next screen. A registered phone's
	 * reply holds the user's session, for a password reset; one is opened if the user has none.
	 */
	private JsonObject checkSmsCode(Call c) {
		if (!smsCodeOk(c.get("username"), c, false)) {
			return refuse("验证码不正确");
		}
		User user = users.get(c.get("username"));
		if (user == null) {
			return ok("");
		}
		if (user.tempmd5.isEmpty()) {
			user.tempmd5 = UUID.randomUUID().toString().replace("-", "");
		}
		return ok("", obj("userid", user.userid, "tempmd5", user.tempmd5, "username", user.username));
	}

	private JsonObject register(Call c) {
		String phone = c.get("username");
		if (phone.isEmpty() || c.get("password").isEmpty()) {
			return refuse("请输入手机号码和密码");
		}
		if (users.containsKey(phone)) {
			return reply("101", "该手机号已注册，请直接登录");
		}
		if (!smsCodeOk(phone, c, true)) {
			return refuse("验证码不正确");
		}
		User user = new User();
		user.userid = String.valueOf(nextUserId++);
		user.username = phone;
		user.password = c.get("password");
		user.nickname = c.get("nickname").isEmpty() ? phone : c.get("nickname");
		user.invitecode = "Z" + user.userid;
		user.toinvitecode = c.get("toinvitecode");
		users.put(phone, user);
		return session(user, "注册成功");
	}

	private JsonObject login(Call c) {
		User user = users.get(c.get("username"));
		if (user == null) {
			return refuse("该手机号尚未注册");
		}
		if (!user.password.equals(c.get("password"))) {
			return refuse("密码错误");
		}
		return session(user, "登录成功");
	}

	/** Starts a new session; the reply holds what the app keeps of the login (CookiePrefs). */
	private JsonObject session(User user, String msg) {
		user.tempmd5 = UUID.randomUUID().toString().replace("-", "");
		return ok(msg, obj("userid", user.userid, "username", user.username, "tempmd5", user.tempmd5,
				"nickname", user.nickname, "logourl", user.headphotoUrl));
	}

	/** How much of a project is sold, 0..100, from the investments made in it. */
	int soldPercent(JsonObject project) {
		BigDecimal sold = BigDecimal.ZERO;
		for (User user : users.values()) {
			for (JsonObject investment : user.investments) {
				if (investment.get("prid").getAsString().equals(project.get("prid").getAsString())) {
					sold = sold.add(new BigDecimal(investment.get("amount").getAsString()));
				}
			}
		}
		return sold.multiply(BigDecimal.valueOf(100)).divide(new BigDecimal(project.get("totalprice").getAsString()), 0, RoundingMode.DOWN).intValue();
	}

	static JsonObject info(User u) {
		return obj("userid", u.userid, "username", u.username, "nickname", u.nickname, "email", u.email,
				"sex", u.sex, "birthday", u.birthday, "remarks", u.remarks, "headphoto", u.headphoto,
				"headphoto_url", u.headphotoUrl, "invitecode", u.invitecode, "jifen", String.valueOf(u.jifen),
				"keyong", money(u.balance));
	}

	// ---- sessions and replies

	/** The user whose userid and session key the call carries, or null. */
	User user(Call c) {
		for (User user : users.values()) {
			if (user.userid.equals(c.get("userid")) && !user.tempmd5.isEmpty() && user.tempmd5.equals(c.get("tempmd5"))) {
				return user;
			}
		}
		return null;
	}

	Operation userOp(UserOperation op) {
		return c -> {
			User user = user(c);
			return user == null ? reply("99", "请先登录") : op.answer(c, user);
		};
	}

	static JsonObject reply(String code, String msg, JsonElement... items) {
		JsonObject reply = new JsonObject();
		reply.addProperty("msgcode", code);
		reply.addProperty("msg", msg);
		JsonArray array = new JsonArray();
		for (JsonElement item : items) {
			array.add(item.deepCopy());
		}
		reply.add("data", array);
		return reply;
	}

	static JsonObject ok(String msg, JsonElement... items) {
		return reply("0", msg, items);
	}

	static JsonElement[] items(JsonArray array) {
		JsonElement[] items = new JsonElement[array.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = array.get(i);
		}
		return items;
	}

	static JsonObject refuse(String msg) {
		return reply("1", msg);
	}

	/** An object of string fields, from key, value pairs. */
	static JsonObject obj(String... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	/**
	 * The pay service's MD5 signature of the fields (but sign and acttype), the non-empty ones sorted
	 * by name, with the merchant key: the signing of the orders and of the pay service's notify.
	 */
	public static String sign(Map<String, String> fields, String key) {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> field : new TreeMap<String, String>(fields).entrySet()) {
			if (!field.getKey().equals("sign") && !field.getKey().equals("acttype") && !field.getValue().isEmpty()) {
				content.append(content.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
			}
		}
		return Md5Algorithm.getInstance().sign(content.toString(), key);
	}

	/**
	 * The sign of an order the app hands to the pay service as it is: the fields of the pay SDK's
	 * PayOrder (risk_item its first object as JSON), links as full URLs. The server signs, so the
	 * merchant key never goes out.
	 */
	static String signOrder(JsonObject order, String key, String root) {
		JsonObject sent = absolute(order.deepCopy(), root).getAsJsonObject();
		Map<String, String> fields = new HashMap<String, String>();
		for (String name : new String[] { "oid_partner", "sign_type", "busi_partner", "no_order", "dt_order", "money_order",
				"notify_url", "user_id", "force_bank", "id_type", "id_no", "acct_name", "card_no", "no_agree" }) {
			fields.put(name, sent.get(name).getAsString());
		}
		fields.put("risk_item", sent.getAsJsonArray("risk_item").get(0).toString());
		return sign(fields, key);
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Turns links on this server ("/img/a.png") into full URLs. */
	static JsonElement absolute(JsonElement e, String root) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
				field.setValue(absolute(field.getValue(), root));
			}
		} else if (e.isJsonArray()) {
			JsonArray array = e.getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				array.set(i, absolute(array.get(i), root));
			}
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/([a-z].*)?")) {
			return new JsonPrimitive(root + e.getAsString().substring(1));
		}
		return e;
	}

	// ---- HTTP

	private void api(HttpExchange ex) throws IOException {
		try {
			Map<String, String> params = new HashMap<String, String>();
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			} else if (type.startsWith("multipart/form-data")) {
				LoginOperations.readMultipart(type, ex.getRequestBody().readAllBytes(), params, files);
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			Call call = new Call(params, "http://" + (host != null ? host : "localhost:" + port()) + "/");
			call.files.putAll(files);
			Operation op = operations.get(call.get("acttype"));
			JsonObject reply = op != null ? op.answer(call) : reply("404", "未知的操作：" + call.get("acttype"));
			send(ex, 200, "application/json; charset=UTF-8", absolute(reply, call.root).toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	private static void parseForm(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** "/" is the page "home", "/page/<name>" the page of that name. */
	private void page(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.equals("/") ? "home" : path.startsWith("/page/") ? path.substring(6) : "";
		JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
		if (page == null) {
			send(ex, 404, "text/html; charset=UTF-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String title = page.get("title").getAsString();
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + page.get("body").getAsString() + "</body></html>";
		send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/img/".length());
		File file = new File(new File(dir, "img"), name);
		if (uploads.containsKey(name)) {
			send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(name));
			return;
		}
		if (!name.matches("[\\w-]+\\.png") || !file.isFile()) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
