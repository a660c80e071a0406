// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for home, projects and bids.
package com.zentania.server;

import static com.zentania.server.AppServer.money;
import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;
import static com.zentania.server.AppServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The server replacement's operations for the home tab, the project list, project detail and
 * bidding (see AppServer). Projects are the operator's (data.json "projects"); what is sold of one
 * is the sum of the bids in it. A bid (addSubProject) is kept in User.investments as prid,
 * projectname, projectno, amount, profit, timetit (months), timetitstr, repayment, addtime
 * (yyyy-MM-dd HH:mm:ss), shouyi (expected income) and tenderid; the user's balance pays the amount
 * less the coupon and red packet used (User.coupons records: quantypeid "1" 投资券, "4" 红包; status
 * "1" unused, "2" used), and moneyLog gets a "投资" entry.
 */
class InvestOperations {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private final AppServer server;
	private int nextTenderId = 1;

	private InvestOperations(AppServer server) {
		this.server = server;
	}

	static void addTo(AppServer server) {
		InvestOperations invest = new InvestOperations(server);
		server.operations.put("getHomeAdList", c -> ok("", AppServer.items(server.data.getAsJsonArray("ads"))));
		server.operations.put("getHomeHdAdList", c -> ok("", AppServer.items(server.data.getAsJsonArray("hdads"))));
		server.operations.put("getHomeRecProject", c -> invest.featured());
		server.operations.put("getSbProjectList", invest::list);
		server.operations.put("getNewProjectDetail", c -> {
			JsonObject p = invest.find(c.get("prid"));
			return p == null ? refuse("项目不存在") : ok("", invest.project(p));
		});
		server.operations.put("getProtoUInfo", c -> {
			JsonObject p = invest.find(c.get("prid"));
			return p == null ? refuse("项目不存在") : ok("", obj("balance", invest.remaining(p).toPlainString(),
					"maxprice", p.get("maxprice").getAsString(), "totalprice", p.get("totalprice").getAsString(),
					"minprice", p.get("minprice").getAsString()));
		});
		server.operations.put("getTenderingUser", invest::bids);
		server.operations.put("getCouponConfirm", server.userOp((c, u) -> ok("", invest.usable(u, "1", null))));
		server.operations.put("getRedEnvelope", server.userOp((c, u) -> ok("", invest.usable(u, "4", c.get("amount")))));
		server.operations.put("addSubProject", server.userOp(invest::bid));
	}

	private JsonObject featured() {
		for (JsonElement e : server.data.getAsJsonArray("projects")) {
			JsonObject p = e.getAsJsonObject();
			if ("1".equals(project(p).get("status").getAsString())) {
				JsonObject home = server.data.getAsJsonObject("home");
				JsonObject hot = obj("prid", p.get("prid").getAsString(),
						"beizhu_txt1", p.get("projectname").getAsString(),
						"beizhu_txt2", p.get("profit").getAsString() + "%",
						"beizhu_txt3", p.get("profittxt").getAsString(),
						"beizhu_txt4", "期限" + p.get("timetitstr").getAsString(),
						"beizhu_txt5", p.get("minprice").getAsString() + "元起投",
						"beizhu_txt6", home.get("button").getAsString(),
						"beizhu_txt7", home.get("trustee").getAsString(),
						"homeiconfdown", home.get("icon").getAsString());
				hot.addProperty("baifenbi", server.soldPercent(p));
				return ok("", hot);
			}
		}
		return refuse("暂无可投项目");
	}

	private JsonObject list(AppServer.Call c) {
		List<JsonElement> all = new ArrayList<JsonElement>();
		for (JsonElement e : server.data.getAsJsonArray("projects")) {
			all.add(project(e.getAsJsonObject()));
		}
		JsonElement[] page = page(all, c);
		return page.length == 0 && number(c.get("startpage"), 1) > 1 ? refuse("没有更多项目") : ok("", page);
	}

	private JsonObject find(String prid) {
		for (JsonElement e : server.data.getAsJsonArray("projects")) {
			if (e.getAsJsonObject().get("prid").getAsString().equals(prid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private BigDecimal remaining(JsonObject p) {
		BigDecimal left = new BigDecimal(p.get("totalprice").getAsString());
		for (JsonObject bid : bidsIn(p)) {
			left = left.subtract(new BigDecimal(bid.get("amount").getAsString()));
		}
		return left;
	}

	/** Income per yuan bid: the yearly rate (with its extra rate) over the term in months. */
	private static BigDecimal perYuan(JsonObject p) {
		BigDecimal rate = new BigDecimal(p.get("profit").getAsString());
		if (!p.get("tequanfit").getAsString().isEmpty()) {
			rate = rate.add(new BigDecimal(p.get("tequanfit").getAsString()));
		}
		return rate.multiply(new BigDecimal(p.get("timetit").getAsString())).divide(BigDecimal.valueOf(1200), 6, RoundingMode.HALF_UP);
	}

	/** A project as the list and the detail screen read it (ProSon). */
	private JsonObject project(JsonObject p) {
		JsonObject r = p.deepCopy();
		BigDecimal left = remaining(p);
		String status = "1".equals(p.get("status").getAsString()) && left.signum() <= 0 ? "2" : p.get("status").getAsString();
		r.addProperty("status", status);
		r.addProperty("statustxt", "1".equals(status) ? "立即投标" : "2".equals(status) ? "已满标" : "还款中");
		r.addProperty("balance", left.toPlainString());
		r.addProperty("buybaifenbi", server.soldPercent(p));
		r.addProperty("buynumber", p.get("totalprice").getAsString());
		r.addProperty("timetit", "投资期限");
		r.addProperty("gongshiy", perYuan(p).floatValue());
		r.addProperty("startcount", p.get("minprice").getAsString() + "元");
		r.addProperty("minpricetxt", "元");
		r.addProperty("shengyutxt", "剩余金额");
		r.addProperty("totalpricetxt", "项目总额");
		r.addProperty("huankuantxt", "还款方式");
		r.addProperty("hongbaotxt", "投资可使用红包抵扣");
		r.addProperty("quanstatus", p.has("quanstatus") ? p.get("quanstatus").getAsString() : "0");
		r.addProperty("quanpic", "/img/icon.png");
		r.addProperty("linkurl", "/page/tender");
		return r;
	}

	private List<JsonObject> bidsIn(JsonObject p) {
		List<JsonObject> bids = new ArrayList<JsonObject>();
		for (AppServer.User user : server.users.values()) {
			for (JsonObject investment : user.investments) {
				if (investment.get("prid").getAsString().equals(p.get("prid").getAsString())) {
					JsonObject bid = investment.deepCopy();
					String phone = user.username;
					bid.addProperty("username", phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
					bids.add(bid);
				}
			}
		}
		bids.sort((a, b) -> b.get("addtime").getAsString().compareTo(a.get("addtime").getAsString()));
		return bids;
	}

	/** The bid records of a project, newest first, phone numbers masked. */
	private JsonObject bids(AppServer.Call c) {
		JsonObject p = find(c.get("prid"));
		if (p == null) {
			return refuse("项目不存在");
		}
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (JsonObject bid : bidsIn(p)) {
			rows.add(obj("username", bid.get("username").getAsString(), "addtime", bid.get("addtime").getAsString(),
					"amount", bid.get("amount").getAsString()));
		}
		return ok("", page(rows, c));
	}

	/** The user's unused, unexpired coupons of a type; red packets only up to the amount bid. */
	private JsonElement[] usable(AppServer.User u, String type, String upTo) {
		List<JsonElement> list = new ArrayList<JsonElement>();
		for (JsonObject coupon : u.coupons) {
			if (usable(coupon, type) && (upTo == null
					|| new BigDecimal(coupon.get("amount").getAsString()).compareTo(BigDecimal.valueOf(number(upTo, 0))) <= 0)) {
				list.add(coupon);
			}
		}
		return list.toArray(new JsonElement[0]);
	}

	private static boolean usable(JsonObject coupon, String type) {
		return type.equals(coupon.get("quantypeid").getAsString()) && "1".equals(coupon.get("status").getAsString())
				&& (!coupon.has("endtime") || !LocalDate.parse(coupon.get("endtime").getAsString()).isBefore(LocalDate.now()));
	}

	/** The coupon of that id and type the user may use, or null; "0" or "" is none. */
	private static JsonObject coupon(AppServer.User u, String iid, String type) {
		for (JsonObject coupon : u.coupons) {
			if (coupon.get("iid").getAsString().equals(iid) && usable(coupon, type)) {
				return coupon;
			}
		}
		return null;
	}

	private JsonObject bid(AppServer.Call c, AppServer.User u) {
		JsonObject p = find(c.get("prid"));
		if (p == null) {
			return refuse("项目不存在");
		}
		JsonObject project = project(p);
		if (!"1".equals(project.get("status").getAsString())) {
			return refuse("该项目已停止投标");
		}
		int amount = number(c.get("amount"), 0);
		int min = Integer.parseInt(p.get("minprice").getAsString());
		int max = Integer.parseInt(p.get("maxprice").getAsString());
		if (amount < min || (amount - min) % 100 != 0) {
			return refuse("投资金额需大于 " + min + "元，且为 100的整数倍");
		}
		if (BigDecimal.valueOf(amount).compareTo(remaining(p)) > 0) {
			return refuse("剩余可购金额为" + remaining(p).toPlainString() + "元，请重新输入金额");
		}
		if (max != 0 && amount > max) {
			return refuse("最大投资金额为" + max + "元，请重新输入金额");
		}
		boolean old = !u.investments.isEmpty();
		JsonObject notice = server.data.getAsJsonObject("usernotice");
		if ("1".equals(p.get("newuser").getAsString()) && !old) {
			return refuse(notice.get("txta").getAsString());
		}
		if ("2".equals(p.get("newuser").getAsString()) && old) {
			return refuse(notice.get("txtb").getAsString());
		}
		JsonObject quan = coupon(u, c.get("quanid"), "1");
		JsonObject bao = coupon(u, c.get("baoid"), "4");
		if ((quan == null && !isNone(c.get("quanid"))) || (bao == null && !isNone(c.get("baoid")))) {
			return refuse("所选的券不可用");
		}
		BigDecimal pay = BigDecimal.valueOf(amount);
		for (JsonObject used : new JsonObject[] {quan, bao}) {
			if (used != null) {
				pay = pay.subtract(new BigDecimal(used.get("amount").getAsString()));
			}
		}
		pay = pay.max(BigDecimal.ZERO);
		if (u.balance.compareTo(pay) < 0) {
			return reply("501", "余额不足，请先充值");
		}
		if (u.payPassword.isEmpty()) {
			return reply("502", "尚未设置交易密码");
		}
		for (JsonObject used : new JsonObject[] {quan, bao}) {
			if (used != null) {
				used.addProperty("status", "2");
			}
		}
		u.balance = u.balance.subtract(pay);
		String now = LocalDateTime.now().format(TIME);
		String shouyi = money(perYuan(p).multiply(BigDecimal.valueOf(amount)));
		JsonObject investment = obj("tenderid", String.valueOf(nextTenderId++), "prid", p.get("prid").getAsString(),
				"projectname", p.get("projectname").getAsString(), "projectno", p.get("projectno").getAsString(),
				"amount", String.valueOf(amount), "profit", p.get("profit").getAsString(),
				"timetit", p.get("timetit").getAsString(), "timetitstr", p.get("timetitstr").getAsString(),
				"repayment", p.get("repayment").getAsString(), "addtime", now, "shouyi", shouyi);
		u.investments.add(investment);
		u.moneyLog.add(obj("title", "投资" + p.get("projectname").getAsString(), "amount", "-" + money(pay), "addtime", now, "jtype", "2"));
		return ok("投标成功", obj("tenderid", investment.get("tenderid").getAsString(), "amount", String.valueOf(amount),
				"shouyi", shouyi, "keyong", money(u.balance)));
	}

	private static boolean isNone(String id) {
		return id.isEmpty() || "0".equals(id);
	}

	/** The page startpage (from 1) of pagecount rows. */
	private static JsonElement[] page(List<JsonElement> all, AppServer.Call c) {
		int count = Math.max(number(c.get("pagecount"), 20), 1);
		int from = (Math.max(number(c.get("startpage"), 1), 1) - 1) * count;
		return all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())).toArray(new JsonElement[0]);
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
