package com.zentania.server;

import com.google.gson.JsonObject;
import com.zentania.TestState;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Tests' access to the server replacement's users: registers and logs one in (the login kept in
 * the app's CookiePrefs), and gives it what a recharge, a verification, a pay password or a card
 * would have given, or bids made earlier; the SMS codes it sends; and lets a test see or change one reply.
 */
public class ServerUsers {

	public static void login(AppServer server, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", phone);
		params.put("password", "secret1");
		params.put("smscode", sendSms(server, phone));
		server.operations.get("register").answer(new AppServer.Call(params, ""));
		AppServer.User user = server.users.get(phone);
		TestState.keepLogin(user.userid, phone, user.tempmd5);
	}

	/** The code the server last sent to the phone, e.g. on the app's asking. */
	public static String smsCode(AppServer server, String phone) {
		return server.smsCodes.get(phone);
	}

	/** A new code sent to the phone, as if the app had asked for it. */
	public static String sendSms(AppServer server, String phone) {
		return server.sendSms(phone, "");
	}

	/** idcardok "1" verified, "2" under review; an empty payPassword leaves none set. */
	public static void set(AppServer server, String phone, String balance, String idcardok, String payPassword, boolean card) {
		AppServer.User user = server.users.get(phone);
		user.balance = new BigDecimal(balance);
		user.idcardok = idcardok;
		user.payPassword = payPassword;
		user.card = card ? AppServer.obj("bankname", "工商银行") : null;
	}

	/** The user's bids made that many months earlier (their repayments come due). */
	public static void backdateBids(AppServer server, String phone, int months) {
		for (JsonObject bid : server.users.get(phone).investments) {
			LocalDateTime time = LocalDateTime.parse(bid.get("addtime").getAsString(), WealthOperations.TIME);
			bid.addProperty("addtime", time.minusMonths(months).format(WealthOperations.TIME));
		}
	}

	/** The balance is spent elsewhere right after the next time the app reads it. */
	public static void spendAfterNextRead(AppServer server, String phone) {
		AppServer.Operation read = server.operations.get("getUserInfo");
		server.operations.put("getUserInfo", c -> {
			server.operations.put("getUserInfo", read);
			JsonObject reply = read.answer(c);
			server.users.get(phone).balance = BigDecimal.ZERO;
			return reply;
		});
	}

	/** The operation's next reply, once change has seen the call's form fields and changed the reply (e.g. emptied its data). */
	/**
	 * The startpage a pull-up asks for after the server refused the page the one before asked for
	 * (pullUp waits for the list to stop refreshing, then pulls).
	 */
	public static String pageAfterAFailedOne(AppServer server, String acttype, Runnable pullUp) {
		changeNextReply(server, acttype, (fields, reply) -> reply.addProperty("msgcode", "1"));
		pullUp.run();
		List<String> asked = new CopyOnWriteArrayList<String>();
		changeNextReply(server, acttype, (fields, reply) -> asked.add(fields.get("startpage")));
		pullUp.run();
		TestState.waitFor(() -> !asked.isEmpty());
		return asked.get(0);
	}

	public static void changeNextReply(AppServer server, String acttype, BiConsumer<Map<String, String>, JsonObject> change) {
		AppServer.Operation operation = server.operations.get(acttype);
		server.operations.put(acttype, c -> {
			server.operations.put(acttype, operation);
			JsonObject reply = operation.answer(c);
			change.accept(c.params, reply);
			return reply;
		});
	}
}
