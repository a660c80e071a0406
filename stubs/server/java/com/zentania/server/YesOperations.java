// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for charity activities.
package com.zentania.server;

import static com.zentania.server.AppServer.money;
import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;
import static com.zentania.server.AppServer.reply;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentania.bean.PayData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The server replacement's operations for the charity activities ("yes" screens) (see AppServer):
 * an activity's detail, initiators (faqiren), supported students and each initiator's supporters;
 * signing up as an initiator (checkYes, getYesSubInfo, editYesFaqirenInfo); a donation
 * (addYesJuan: the order the pay SDK is handed) and the share text. The activities of data.json
 * "yes" are copied at start; sign-ups add initiators, each donation adds to the activity's amount
 * and count and to the initiator's supporters once the pay service's signed notify reports its
 * order paid (llpayNotify, as for a recharge).
 */
class YesOperations {

	private final AppServer server;
	private final JsonArray activities;
	private final JsonObject pay;
	private int nextGyid = 1001, nextOrder = 1;

	private YesOperations(AppServer server) {
		this.server = server;
		JsonObject data = server.data.getAsJsonObject("yes");
		activities = data.getAsJsonArray("activities").deepCopy();
		pay = data.getAsJsonObject("pay");
	}

	static void addTo(AppServer server) {
		YesOperations yes = new YesOperations(server);
		server.operations.put("getYesDetail", yes::detail);
		server.operations.put("getFaqiren", c -> yes.list(c, "faqiren"));
		server.operations.put("getHelpUser", c -> yes.list(c, "students"));
		server.operations.put("getYesZichi", yes::supporters);
		server.operations.put("checkYes", server.userOp(yes::check));
		server.operations.put("getYesSubInfo", server.userOp(yes::subInfo));
		server.operations.put("editYesFaqirenInfo", server.userOp(yes::editInitiator));
		server.operations.put("addYesJuan", server.userOp(yes::donate));
		server.operations.put("getShareInfo", yes::share);
	}

	private JsonObject activity(String yesid) {
		for (JsonElement e : activities) {
			if (e.getAsJsonObject().get("yesid").getAsString().equals(yesid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The initiator of that gyid, in any activity (its "yesid" is added), or null. */
	private JsonObject initiator(String gyid) {
		for (JsonElement a : activities) {
			for (JsonElement e : a.getAsJsonObject().getAsJsonArray("faqiren")) {
				JsonObject cs = e.getAsJsonObject();
				if (cs.get("gyid").getAsString().equals(gyid)) {
					cs.addProperty("yesid", a.getAsJsonObject().get("yesid").getAsString());
					return cs;
				}
			}
		}
		return null;
	}

	private static boolean pending(JsonObject cs) {
		return cs.has("pending");
	}

	private JsonObject detail(AppServer.Call c) {
		JsonObject yes = activity(c.get("yesid"));
		if (yes == null) {
			return refuse("活动不存在");
		}
		JsonObject detail = yes.deepCopy();
		detail.remove("faqiren");
		detail.remove("students");
		detail.addProperty("zong", money(new BigDecimal(yes.get("zong").getAsString())));
		// Comma-separated picture links, each made a full URL (the reply makes only a leading one so).
		detail.addProperty("propicurl", yes.get("propicurl").getAsString().replace(",/", "," + c.root));
		return ok("", detail);
	}

	/** One page (startpage, pagecount) of an activity's initiators or students. */
	private JsonObject list(AppServer.Call c, String which) {
		JsonObject yes = activity(c.get("yesid"));
		if (yes == null) {
			return refuse("活动不存在");
		}
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (JsonElement e : yes.getAsJsonArray(which)) {
			JsonObject row = e.getAsJsonObject();
			if (which.equals("students")) {
				JsonObject student = row.deepCopy();
				student.addProperty("yesid", c.get("yesid"));
				rows.add(student);
			} else if (!pending(row)) {
				JsonObject cs = obj("gyid", row.get("gyid").getAsString(), "yesid", c.get("yesid"),
						"xinming", row.get("xinming").getAsString(), "picurl", row.get("picurl").getAsString(),
						"zong", String.valueOf(row.getAsJsonArray("supporters").size()),
						"about", row.get("about").getAsString(), "viewtype", row.get("viewtype").getAsString(),
						"urllink", row.get("urllink").getAsString(), "buttontxt", row.get("buttontxt").getAsString());
				rows.add(cs);
			}
		}
		int page = number(c.get("startpage"), 1), count = number(c.get("pagecount"), 10);
		List<JsonElement> shown = rows.subList(Math.min(rows.size(), (page - 1) * count),
				(int) Math.min(rows.size(), (long) page * count));
		return ok("", shown.toArray(new JsonElement[0]));
	}

	private static int number(String s, int otherwise) {
		try {
			return Math.max(1, Integer.parseInt(s));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private JsonObject supporters(AppServer.Call c) {
		JsonObject cs = initiator(c.get("gyid"));
		if (cs == null || pending(cs)) {
			return refuse("发起人不存在");
		}
		return ok("", AppServer.items(cs.getAsJsonArray("supporters")));
	}

	/**
	 * "0" with gyid: the user is an initiator of the activity (donates under it); "11" with
	 * xinming, souji, gyid: signed up, the initiator form not yet sent; "10": neither, msg asks who.
	 */
	private JsonObject check(AppServer.Call c, AppServer.User u) {
		JsonObject yes = activity(c.get("yesid"));
		if (yes == null) {
			return refuse("活动不存在");
		}
		for (JsonElement e : yes.getAsJsonArray("faqiren")) {
			JsonObject cs = e.getAsJsonObject();
			if (u.userid.equals(cs.has("userid") ? cs.get("userid").getAsString() : "")) {
				JsonObject reply = reply(pending(cs) ? "11" : "0", "");
				reply.addProperty("gyid", cs.get("gyid").getAsString());
				if (pending(cs)) {
					reply.addProperty("xinming", cs.get("xinming").getAsString());
					reply.addProperty("souji", cs.get("souji").getAsString());
				}
				return reply;
			}
		}
		return reply("10", "请输入发起人的姓名和手机号");
	}

	/**
	 * The name and phone of an initiator of the activity: "0" with its gyid (donate under it).
	 * Anyone else becomes a new initiator: "10" with xinming, souji and the new gyid.
	 */
	private JsonObject subInfo(AppServer.Call c, AppServer.User u) {
		JsonObject yes = activity(c.get("yesid"));
		String name = c.get("xinming"), phone = c.get("souji");
		if (yes == null) {
			return refuse("活动不存在");
		}
		if (name.isEmpty() || !phone.matches("1[3-9]\\d{9}")) {
			return refuse("请输入姓名和正确的手机号码");
		}
		JsonArray initiators = yes.getAsJsonArray("faqiren");
		for (JsonElement e : initiators) {
			JsonObject cs = e.getAsJsonObject();
			if (!pending(cs) && cs.get("xinming").getAsString().equals(name) && cs.get("souji").getAsString().equals(phone)) {
				JsonObject reply = ok("");
				reply.addProperty("gyid", cs.get("gyid").getAsString());
				return reply;
			}
		}
		JsonObject cs = obj("gyid", String.valueOf(nextGyid++), "userid", u.userid, "xinming", name, "souji", phone,
				"pending", "1");
		cs.add("supporters", new JsonArray());
		initiators.add(cs);
		JsonObject reply = reply("10", "");
		for (String key : new String[] { "xinming", "souji", "gyid" }) {
			reply.addProperty(key, cs.get(key).getAsString());
		}
		return reply;
	}

	/** The initiator form: the user's own sign-up (gyid) gets its details and shows in the list. */
	private JsonObject editInitiator(AppServer.Call c, AppServer.User u) {
		JsonObject cs = initiator(c.get("gyid"));
		if (cs == null || !cs.get("yesid").getAsString().equals(c.get("yesid")) || !cs.has("userid")
				|| !cs.get("userid").getAsString().equals(u.userid)) {
			return refuse("报名信息不存在，请重新报名");
		}
		String about = c.get("about");
		if (c.get("xinming").isEmpty() || c.get("waihao").isEmpty() || !c.get("souji").matches("1[3-9]\\d{9}")) {
			return refuse("请填写姓名、昵称和正确的手机号码");
		}
		if (about.length() < 6 || about.length() > 50) {
			return refuse("号召令须为6至50个字");
		}
		for (String key : new String[] { "xinming", "souji", "waihao", "email", "about" }) {
			cs.addProperty(key, c.get(key));
		}
		// picurl is the short name uploadPic gave; the picture is served under /img/.
		cs.addProperty("picurl", "/img/" + (c.get("picurl").isEmpty() ? "icon.png" : c.get("picurl")));
		cs.addProperty("viewtype", "1");
		cs.addProperty("urllink", "");
		cs.addProperty("buttontxt", "号召令");
		cs.remove("pending");
		return ok("发起成功，快邀请好友支持您吧");
	}

	/**
	 * A donation of pay.money under an initiator, for three friends (names, phones) told by an SMS
	 * text: the order for the LianLian SDK (with its risk_item) and the AllinPay one, made out to the
	 * user's real name and bound card.
	 */
	private JsonObject donate(AppServer.Call c, AppServer.User u) {
		JsonObject cs = initiator(c.get("gyid"));
		if (cs == null || pending(cs)) {
			return refuse("发起人不存在");
		}
		if (!"1".equals(u.idcardok)) {
			return refuse("请先完成实名认证");
		}
		if (u.card == null) {
			return reply("112", "请先绑定银行卡");
		}
		for (String n : new String[] { "a", "b", "c" }) {
			if (c.get("friend_n_" + n).isEmpty() || !c.get("friend_t_" + n).matches("1[3-9]\\d{9}")) {
				return refuse("请填写三位好友的姓名和正确的手机号码");
			}
		}
		if (c.get("about").length() < 6 || c.get("about").length() > 35) {
			return refuse("短信内容须为6至35个字");
		}
		BigDecimal amount = new BigDecimal(pay.get("money").getAsString());
		JsonObject yes = activity(cs.get("yesid").getAsString());
		JsonObject supporter = obj("xinming", u.idcardname,
				"souji", u.username.substring(0, 3) + "****" + u.username.substring(u.username.length() - 4));

		Date now = new Date();
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
		String orderNo = "YES" + time + String.format("%04d", nextOrder++);
		server.payOrders.put(orderNo, new AppServer.PayOrder(money(amount), pay.get("key").getAsString(), () -> {
			yes.addProperty("zong", new BigDecimal(yes.get("zong").getAsString()).add(amount).toPlainString());
			yes.addProperty("caiyu", String.valueOf(Integer.parseInt(yes.get("caiyu").getAsString()) + 1));
			cs.getAsJsonArray("supporters").add(supporter);
		}));
		JsonObject order = obj("oid_partner", pay.get("oid_partner").getAsString(), "sign_type", "MD5",
				"busi_partner", pay.get("busi_partner").getAsString(), "no_order", orderNo, "dt_order", time,
				"money_order", money(amount), "notify_url", "/api?acttype=llpayNotify", "user_id", u.userid,
				"force_bank", "0", "id_type", "0", "id_no", u.idcard, "acct_name", u.idcardname,
				"card_no", u.card.get("carid").getAsString(), "no_agree", "",
				"merchantId", pay.get("merchantId").getAsString(), "receiveUrl", "/api", "orderNo", orderNo,
				"orderDatetime", time, "productName", pay.get("productName").getAsString(),
				"orderAmount", amount.movePointRight(2).toBigInteger().toString());
		JsonArray risk = new JsonArray();
		risk.add(obj("user_info_mercht_userno", u.userid, "user_info_bind_phone", u.username,
				"frms_ware_category", "1009", "user_info_dt_register", "", "user_info_full_name", u.idcardname,
				"user_info_id_type", "0", "user_info_id_no", u.idcard, "user_info_identify_state", "1",
				"user_info_identify_type", "1"));
		order.add("risk_item", risk);
		// Signed here for either pay service (LianLian's sign, AllinPay's signMsg as PayData makes it).
		order.addProperty("sign", AppServer.signOrder(order, pay.get("key").getAsString(), c.root));
		PayData allinpay = new Gson().fromJson(AppServer.absolute(order.deepCopy(), c.root), PayData.class);
		allinpay.setSignMsg(pay.get("key").getAsString());
		order.addProperty("signMsg", allinpay.signMsg);
		return ok("", order);
	}

	/** What a donor shares: the activity with its amount so far, and its page. */
	private JsonObject share(AppServer.Call c) {
		JsonObject yes = activity(c.get("aboutid"));
		if (yes == null) {
			return refuse("活动不存在");
		}
		return ok("", obj("title", yes.get("title").getAsString(),
				"about", yes.get("kouhao").getAsString() + "，已有" + yes.get("caiyu").getAsString() + "人参与，筹得"
						+ money(new BigDecimal(yes.get("zong").getAsString())) + "元",
				"upimg", yes.get("yespic").getAsString(), "urllink", "/page/yes"));
	}
}
