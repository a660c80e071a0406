// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for the more tab.
package com.zentania.server;

import static com.zentania.server.AppServer.money;
import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;
import static com.zentania.server.AppServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server replacement's operations for the "more" tab: notices, events, help, feedback, coupons, invite, shake sign-in (see AppServer).
 * Coupons and red packets are User.coupons records: iid, title, newtitle, amount, amountstr, quantype,
 * quantypeid ("1" 投资券, "2" 现金券 exchanged into the balance, "3" 提现券, "4" 红包), status ("1" unused,
 * "2" used, "3" expired, as getNewCoupon's viewtype), endtime, viewtime, viewurl. A new user is given
 * the operator's newcomer gifts (data.json "gifts"). A shake signs in once a day for data.json "shake" points.
 */
class MoreOperations {

	private final AppServer server;
	/** Feedback received: userid, con, msgtype, addtime. */
	final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	/** The day each user (by userid) last signed in by a shake. */
	private final Map<String, LocalDate> signedIn = new HashMap<String, LocalDate>();
	private int nextCouponId = 1;

	private MoreOperations(AppServer server) {
		this.server = server;
	}

	static void addTo(AppServer server) {
		MoreOperations more = new MoreOperations(server);
		server.operations.put("getInfoList", c -> ok("", page(server.data.getAsJsonArray("notices"), c)));
		server.operations.put("getActivityList", c -> ok("", page(server.data.getAsJsonArray("events"), c)));
		server.operations.put("getNewHelpList", c -> ok("", AppServer.items(server.data.getAsJsonArray("helps"))));
		server.operations.put("getHelpList", c -> {
			JsonArray helps = new JsonArray();
			for (JsonElement group : server.data.getAsJsonArray("helps")) {
				for (JsonElement e : group.getAsJsonObject().getAsJsonArray("resultlist")) {
					JsonObject help = e.getAsJsonObject().deepCopy();
					help.add("about", group.getAsJsonObject().get("sortitle"));
					helps.add(help);
				}
			}
			return ok("", page(helps, c));
		});
		server.operations.put("addFeedBack", server.userOp(more::feedback));
		server.operations.put("getShareConfig", more::shareConfig);
		server.operations.put("getNewCoupon", server.userOp(more::coupons));
		server.operations.put("submitCouponOk", server.userOp(more::exchange));
		server.operations.put("checkShake", server.userOp((c, u) -> more.signedToday(u)
				? reply("1", "今天已经签到过了，明天再来吧") : ok("")));
		server.operations.put("addShake", server.userOp(more::shake));
		AppServer.Operation register = server.operations.get("register");
		server.operations.put("register", c -> {
			JsonObject reply = register.answer(c);
			AppServer.User user = server.users.get(c.get("username"));
			if ("0".equals(reply.get("msgcode").getAsString()) && user.coupons.isEmpty()) {
				for (JsonElement gift : server.data.getAsJsonArray("gifts")) {
					more.give(user, gift.getAsJsonObject());
				}
			}
			return reply;
		});
	}

	/** The page startpage (from 1) of pagecount items. */
	static JsonElement[] page(JsonArray all, AppServer.Call c) {
		int count = Math.max(number(c.get("pagecount"), 20), 1);
		int from = (Math.max(number(c.get("startpage"), 1), 1) - 1) * count;
		List<JsonElement> page = new ArrayList<JsonElement>();
		for (int i = from; i < all.size() && i < from + count; i++) {
			page.add(all.get(i));
		}
		return page.toArray(new JsonElement[0]);
	}

	private static int number(String value, int otherwise) {
		return value.matches("\\d{1,9}") ? Integer.parseInt(value) : otherwise;
	}

	private JsonObject feedback(AppServer.Call c, AppServer.User u) {
		if (c.get("con").isEmpty()) {
			return refuse("请填写反馈内容");
		}
		feedbacks.add(obj("userid", u.userid, "con", c.get("con"), "msgtype", c.get("msgtype"),
				"addtime", LocalDate.now().toString()));
		return ok("感谢您的反馈，我们会尽快处理");
	}

	/** A logged-in user shares the invite, carrying the user's invite code; anyone else the app. */
	private JsonObject shareConfig(AppServer.Call c) {
		AppServer.User user = server.user(c);
		for (JsonElement e : server.data.getAsJsonArray("shares")) {
			JsonObject share = e.getAsJsonObject().deepCopy();
			if (share.get("shareid").getAsString().equals(user != null ? "invite" : "app")) {
				if (user != null) {
					share.addProperty("invitecode", user.invitecode);
					share.addProperty("shareurl", share.get("shareurl").getAsString() + "?invitecode=" + user.invitecode);
				}
				return ok("", share);
			}
		}
		return refuse("查询失败");
	}

	private void give(AppServer.User user, JsonObject gift) {
		String end = LocalDate.now().plusDays(gift.get("days").getAsInt()).toString();
		String amount = gift.get("amount").getAsString();
		JsonObject coupon = obj("iid", String.valueOf(nextCouponId++), "title", gift.get("title").getAsString(),
				"newtitle", amount + "元" + gift.get("quantype").getAsString(), "amount", amount, "amountstr", "元",
				"quantype", gift.get("quantype").getAsString(), "quantypeid", gift.get("quantypeid").getAsString(),
				"status", "1", "endtime", end, "viewtime", "有效期至" + end, "viewurl", "/page/coupon");
		user.coupons.add(coupon);
	}

	/** viewtype 1 unused, 2 used, 3 expired; unused records past their end day are marked expired first. */
	private JsonObject coupons(AppServer.Call c, AppServer.User u) {
		JsonArray list = new JsonArray();
		for (JsonObject coupon : u.coupons) {
			if ("1".equals(coupon.get("status").getAsString())
					&& LocalDate.parse(coupon.get("endtime").getAsString()).isBefore(LocalDate.now())) {
				coupon.addProperty("status", "3");
			}
			if (coupon.get("status").getAsString().equals(c.get("viewtype"))) {
				list.add(coupon);
			}
		}
		return ok("", page(list, c));
	}

	/** Exchanges an unused cash coupon (quantypeid "2") into the balance. */
	private JsonObject exchange(AppServer.Call c, AppServer.User u) {
		for (JsonObject coupon : u.coupons) {
			if (!coupon.get("iid").getAsString().equals(c.get("quanid"))) {
				continue;
			}
			if (!"2".equals(coupon.get("quantypeid").getAsString())) {
				return refuse("该券不能兑换为现金");
			}
			if (!"1".equals(coupon.get("status").getAsString())
					|| LocalDate.parse(coupon.get("endtime").getAsString()).isBefore(LocalDate.now())) {
				return refuse("该券已使用或已过期");
			}
			BigDecimal amount = new BigDecimal(coupon.get("amount").getAsString());
			coupon.addProperty("status", "2");
			u.balance = u.balance.add(amount);
			u.moneyLog.add(obj("title", "现金券兑换", "amount", "+" + money(amount), "addtime", LocalDate.now().toString(),
					"iid", coupon.get("iid").getAsString()));
			return ok("兑换成功，" + money(amount) + "元已存入账户余额");
		}
		return refuse("优惠券不存在");
	}

	private boolean signedToday(AppServer.User u) {
		return LocalDate.now().equals(signedIn.get(u.userid));
	}

	private JsonObject shake(AppServer.Call c, AppServer.User u) {
		if (signedToday(u)) {
			return reply("1", "今天已经签到过了，明天再来吧");
		}
		int points = server.data.getAsJsonObject("shake").get("jifen").getAsInt();
		signedIn.put(u.userid, LocalDate.now());
		u.jifen += points;
		return ok("签到成功", obj("tittxt", "签到成功，获得" + points + "积分，共" + u.jifen + "积分"));
	}
}
