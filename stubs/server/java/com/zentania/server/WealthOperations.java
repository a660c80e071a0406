// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for the wealth tab.
package com.zentania.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentania.server.AppServer.Call;
import com.zentania.server.AppServer.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.zentania.server.AppServer.money;
import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;
import static com.zentania.server.AppServer.reply;

/**
 * The server replacement's operations for the wealth tab: income, holdings, balance, recharge,
 * withdrawals (see AppServer). Everything follows from the user's bids (User.investments), the money
 * log and the date: a bid earns amount × rate ÷ 365 a day from its bid day to the end of its term
 * (timetit months); its project's repayment says whether interest is paid monthly or at the end,
 * and each due period is paid into the balance. Money log entries: title, amount (signed), addtime,
 * jtype ("1" in, "2" out). Recharges are paid when the pay service's signed
 * notify reaches the order's notify_url (llpayNotify).
 */
class WealthOperations {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	/** A wealth operation: the user's holdings come settled up to today. */
	interface WealthOperation {
		JsonObject answer(Call call, User user, List<Holding> holdings);
	}

	/** One bid on a given day. */
	static class Holding {
		final JsonObject bid, project;
		final BigDecimal amount, profit;
		final LocalDate start, end, today;
		final boolean raising;
		/** The days interest is paid on; the principal comes with the last. */
		final List<LocalDate> dues = new ArrayList<LocalDate>();

		Holding(AppServer server, JsonObject bid, LocalDate today) {
			this.bid = bid;
			this.today = today;
			JsonObject found = new JsonObject();
			for (JsonElement e : server.data.getAsJsonArray("projects")) {
				if (e.getAsJsonObject().get("prid").getAsString().equals(bid.get("prid").getAsString())) {
					found = e.getAsJsonObject();
				}
			}
			project = found;
			raising = "1".equals(get("status")) && server.soldPercent(project) < 100;
			amount = new BigDecimal(bid.get("amount").getAsString());
			profit = new BigDecimal(bid.get("profit").getAsString());
			start = LocalDateTime.parse(bid.get("addtime").getAsString(), TIME).toLocalDate();
			int months = Integer.parseInt(bid.get("timetit").getAsString());
			end = start.plusMonths(months);
			for (int k = 1; get("repayment").startsWith("按月") && k < months; k++) {
				dues.add(start.plusMonths(k));
			}
			dues.add(end);
		}

		/** The bid's field, else its project's, else "". */
		String get(String key) {
			JsonElement value = bid.has(key) ? bid.get(key) : project.get(key);
			return value == null ? "" : value.getAsString();
		}

		BigDecimal interest(LocalDate from, LocalDate to) {
			long days = Math.max(0, ChronoUnit.DAYS.between(from, to));
			return amount.multiply(profit).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
		}

		/** The day after the last one that has earned. */
		LocalDate earnedTo() {
			LocalDate to = today.plusDays(1);
			return to.isAfter(end) ? end : to;
		}

		BigDecimal earned() {
			return interest(start, earnedTo());
		}

		boolean running() {
			return today.isBefore(end);
		}

		BigDecimal todayIncome() {
			return running() ? interest(today, today.plusDays(1)) : BigDecimal.ZERO;
		}

		int paidPeriods() {
			int paid = 0;
			while (paid < dues.size() && !dues.get(paid).isAfter(today)) {
				paid++;
			}
			return paid;
		}

		BigDecimal periodInterest(int k) {
			return interest(k == 0 ? start : dues.get(k - 1), dues.get(k));
		}

		BigDecimal periodAmount(int k) {
			return k == dues.size() - 1 ? periodInterest(k).add(amount) : periodInterest(k);
		}

		/** Interest (settled = true: principal too) of the first n periods. */
		BigDecimal sum(int n, boolean withPrincipal) {
			BigDecimal sum = BigDecimal.ZERO;
			for (int k = 0; k < n; k++) {
				sum = sum.add(withPrincipal ? periodAmount(k) : periodInterest(k));
			}
			return sum;
		}

		BigDecimal settled() {
			return sum(paidPeriods(), false);
		}

		/** Invested and its earned interest not yet paid out, while the term runs. */
		BigDecimal held() {
			return running() ? amount.add(earned()).subtract(settled()) : BigDecimal.ZERO;
		}

		/** viewtype: "1" repaying, "2" still bidding (project raising), "3" ended. */
		String state() {
			return !running() ? "3" : raising ? "2" : "1";
		}

		String id() {
			return bid.get("tenderid").getAsString();
		}
	}

	static void addTo(AppServer server) {
		JsonObject texts = server.data.getAsJsonObject("wealth");
		put(server, "getNewUserInfo", (c, u, hs) -> {
			BigDecimal today = BigDecimal.ZERO, gain = BigDecimal.ZERO, held = BigDecimal.ZERO;
			for (Holding h : hs) {
				today = today.add(h.todayIncome());
				gain = gain.add(h.earned());
				held = held.add(h.held());
			}
			return ok("", obj("userid", u.userid, "username", u.username, "jinrisouyistr", text(texts, "todaylabel"),
					"jinrishouyi", money(today), "gainaccount", money(gain), "zongzichan", money(u.balance.add(held)),
					"chiyou", money(held), "amountaccount", money(u.balance)));
		});
		put(server, "getTodayGain", (c, u, hs) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			BigDecimal total = BigDecimal.ZERO;
			for (Holding h : hs) {
				if (h.running()) {
					total = total.add(h.todayIncome());
					rows.add(income(h, h.today, "本金" + money(h.amount) + "元，年化" + h.get("profit") + "%"));
				}
			}
			JsonObject reply = ok("", page(c, rows));
			reply.addProperty("todaygain", money(total));
			reply.addProperty("topbeizhu", text(texts, "income"));
			return reply;
		});
		put(server, "getGainDetail", (c, u, hs) -> {
			String syid = c.get("syid");
			for (Holding h : hs) {
				for (LocalDate d = h.start; d.isBefore(h.earnedTo()); d = d.plusDays(1)) {
					if (syid.equals(h.id() + "-" + d.format(DAY))) {
						JsonObject row = income(h, d, "");
						row.addProperty("profit", h.get("profit"));
						row.addProperty("corpus", money(h.amount));
						row.addProperty("addtime", d.toString());
						row.addProperty("jishuantxt", "收益 = 本金" + money(h.amount) + "元 × 年化" + h.get("profit") + "% ÷ 365天");
						return ok("", row);
					}
				}
			}
			return refuse("收益记录不存在");
		});
		put(server, "getGainRecord", (c, u, hs) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			// Day by day back from today, until before the first bid.
			for (LocalDate d = LocalDate.now(); ; d = d.minusDays(1)) {
				boolean started = false;
				for (Holding h : hs) {
					started |= !d.isBefore(h.start);
					if (!d.isBefore(h.start) && d.isBefore(h.earnedTo())) {
						rows.add(income(h, d, d.toString()));
					}
				}
				if (!started) {
					break;
				}
			}
			return ok("", page(c, rows));
		});
		put(server, "getUserZongSouyi", (c, u, hs) -> {
			BigDecimal gain = BigDecimal.ZERO, settled = BigDecimal.ZERO;
			for (Holding h : hs) {
				gain = gain.add(h.earned());
				settled = settled.add(h.settled());
			}
			return ok("", obj("gainaccount", money(gain), "yijieshuan", money(settled), "yijieshuanstr", "已结算(元)",
					"weijishuan", money(gain.subtract(settled)), "weijishuanstr", "未结算(元)", "topbeizhu", text(texts, "income")));
		});
		put(server, "getInvestRecord", (c, u, hs) -> {
			BigDecimal principal = BigDecimal.ZERO, held = BigDecimal.ZERO;
			for (Holding h : hs) {
				principal = principal.add(h.running() ? h.amount : BigDecimal.ZERO);
				held = held.add(h.held());
			}
			JsonObject reply = ok("");
			reply.addProperty("investaccount", money(held));
			reply.addProperty("benijin", money(principal));
			reply.addProperty("shouyi", money(held.subtract(principal)));
			reply.addProperty("topbeizhu", text(texts, "asset"));
			return reply;
		});
		put(server, "getNewTenderingRecord", (c, u, hs) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Holding h : hs) {
				if (c.get("viewtype").equals(h.state()) || "4".equals(c.get("viewtype")) && h.running()) {
					BigDecimal received = h.sum(h.paidPeriods(), true);
					rows.add(obj("teid", h.id(), "prid", h.get("prid"), "projectname", h.get("projectname"),
							"projectno", h.get("projectno"), "repayment", h.get("repayment"), "amount", money(h.amount),
							"yisouamount", money(received), "daisouamount", money(h.sum(h.dues.size(), true).subtract(received)),
							"addtime", h.get("addtime"), "huotong", "/page/contract"));
				}
			}
			return ok("", page(c, rows));
		});
		put(server, "getTenderingDetail", (c, u, hs) -> {
			Holding h = find(hs, c.get("teid"));
			if (h == null) {
				return refuse("投标记录不存在");
			}
			BigDecimal received = h.sum(h.paidPeriods(), true);
			return ok("", obj("teid", h.id(), "prid", h.get("prid"), "projectname", h.get("projectname"),
					"amount", money(h.amount), "userfit", money(h.sum(h.dues.size(), false)) + "元", "addtime", h.get("addtime"),
					"orderno", h.id(), "paytypetxt", "余额支付", "statustxt", new String[] { "还款中", "投标中", "已结束" }[h.state().charAt(0) - '1'],
					"beizhu_a", received.signum() > 0 ? "已回款" + money(received) + "元" : "",
					"beizhu_b", "起息日" + h.start + "，到期日" + h.end + "，" + h.get("repayment")));
		});
		put(server, "getUserRepaymentList", (c, u, hs) -> {
			Holding h = find(hs, c.get("huanteid"));
			if (h == null) {
				return refuse("投标记录不存在");
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			int paid = h.paidPeriods();
			for (int k = 0; k < h.dues.size(); k++) {
				rows.add(obj("hid", h.id() + "-" + (k + 1), "bclass", k < paid ? "1" : k == paid ? "2" : "3",
						"viewtitle", "第" + (k + 1) + "期", "viewtime", h.dues.get(k).toString(),
						"amountok", k < paid ? money(h.periodAmount(k)) : "0", "amount", money(h.periodAmount(k))));
			}
			return ok("", page(c, rows));
		});
		put(server, "getAccountBalance", (c, u, hs) -> {
			BigDecimal principal = BigDecimal.ZERO, interest = BigDecimal.ZERO;
			for (Holding h : hs) {
				if (h.running()) {
					principal = principal.add(h.amount);
					interest = interest.add(h.sum(h.dues.size(), false).subtract(h.settled()));
				}
			}
			JsonObject reply = ok("");
			for (String key : new String[] { "amountaccount", "enchashment", "okaccountbalance" }) {
				reply.addProperty(key, money(u.balance));
			}
			reply.addProperty("soubeijin", money(principal));
			reply.addProperty("soubeijinstr", "待收本金(元)");
			reply.addProperty("soulixi", money(interest));
			reply.addProperty("soulixistr", "待收利息(元)");
			return reply;
		});
		put(server, "getRechargeList", (c, u, hs) -> ok("", page(c, newestFirst(u.recharges))));
		put(server, "getAccountList", (c, u, hs) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			List<JsonObject> logs = newestFirst(u.moneyLog);
			logs.sort(Comparator.comparing((JsonObject log) -> log.get("addtime").getAsString()).reversed());
			for (JsonObject log : logs) {
				String amount = log.get("amount").getAsString();
				String jtype = log.has("jtype") ? log.get("jtype").getAsString() : amount.startsWith("-") ? "2" : "1";
				String time = log.get("addtime").getAsString();
				rows.add(obj("aid", String.valueOf(u.moneyLog.indexOf(log) + 1), "title", log.get("title").getAsString(),
						"amount", amount, "addtime", time, "jtype", jtype, "jtypepic", "2".equals(jtype) ? "/img/out.png" : "/img/in.png",
						"yemo", time.substring(0, 4) + "年" + time.substring(5, 7) + "月"));
			}
			return ok("", page(c, rows));
		});
		addRecharge(server, texts);
		addWithdraw(server, texts);
	}

	private static void addRecharge(AppServer server, JsonObject texts) {
		put(server, "addMoney", (c, u, hs) -> {
			if (u.card == null) {
				return reply("112", "请先绑定银行卡");
			}
			int amount;
			try {
				amount = Integer.parseInt(c.get("addamount"));
			} catch (NumberFormatException e) {
				amount = 0;
			}
			if (amount < 100 || amount > 50000) {
				return refuse("单笔充值金额为100元至50000元");
			}
			LocalDateTime now = LocalDateTime.now();
			String no = "R" + u.userid + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (u.recharges.size() + 1);
			JsonObject recharge = obj("moid", no, "titname", "连连支付充值", "amount", money(BigDecimal.valueOf(amount)),
					"addtime", now.format(TIME), "stitle", "未支付", "status", "1");
			u.recharges.add(recharge);
			JsonObject pay = texts.getAsJsonObject("llpay");
			BigDecimal paid = BigDecimal.valueOf(amount);
			server.payOrders.put(no, new AppServer.PayOrder(money(paid), text(pay, "key"), () -> {
				recharge.addProperty("status", "2");
				recharge.addProperty("stitle", "充值成功");
				u.balance = u.balance.add(paid);
				log(u, "充值", paid, LocalDateTime.now());
			}));
			JsonObject order = obj("oid_partner", text(pay, "oid_partner"), "sign_type", "MD5", "busi_partner", text(pay, "busi_partner"),
					"no_order", no, "dt_order", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
					"money_order", money(BigDecimal.valueOf(amount)), "notify_url", "/api?acttype=llpayNotify", "user_id", u.userid,
					"force_bank", "0", "id_type", "0", "id_no", u.idcard, "acct_name", u.idcardname,
					"card_no", u.card.get("carid").getAsString(), "no_agree", "");
			JsonArray risk = new JsonArray();
			risk.add(obj("user_info_mercht_userno", u.userid, "user_info_bind_phone", u.username, "frms_ware_category", "2009",
					"user_info_dt_register", "", "user_info_full_name", u.idcardname, "user_info_id_type", "0",
					"user_info_id_no", u.idcard, "user_info_identify_state", "1".equals(u.idcardok) ? "1" : "0",
					"user_info_identify_type", "1"));
			order.add("risk_item", risk);
			order.addProperty("sign", AppServer.signOrder(order, text(pay, "key"), c.root));
			return ok("", order);
		});
		// The pay service's call on notify_url once an order (a recharge or a donation) is paid: signed with
		// the order's merchant key, it pays the order once.
		server.operations.put("llpayNotify", c -> {
			AppServer.PayOrder order = server.payOrders.get(c.get("no_order"));
			if (order == null) {
				return refuse("订单不存在");
			}
			if (!AppServer.sign(c.params, order.key).equals(c.get("sign"))) {
				return refuse("签名错误");
			}
			if (!"SUCCESS".equals(c.get("result_pay")) || !order.amount.equals(c.get("money_order"))) {
				return refuse("支付结果不符");
			}
			if (!order.done) {
				order.done = true;
				order.paid.run();
			}
			return ok("");
		});
	}

	private static void addWithdraw(AppServer server, JsonObject texts) {
		JsonObject rules = texts.getAsJsonObject("withdraw");
		put(server, "checkTradePassword", (c, u, hs) -> u.payPassword.isEmpty() ? reply("100", "尚未设置交易密码") : ok(""));
		put(server, "getCouponWithdraw", (c, u, hs) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject coupon : u.coupons) {
				if (isWithdrawCoupon(coupon)) {
					rows.add(obj("iid", text(coupon, "iid"), "amount", text(coupon, "amount"),
							"newtitle", coupon.has("newtitle") ? text(coupon, "newtitle") : "提现券" + text(coupon, "amount") + "元"));
				}
			}
			return ok("", page(c, rows));
		});
		put(server, "addUserCash", (c, u, hs) -> {
			if (u.card == null) {
				return reply("112", "请先绑定银行卡");
			}
			if (u.payPassword.isEmpty()) {
				return reply("100", "尚未设置交易密码");
			}
			if (!u.payPassword.equals(c.get("password"))) {
				return refuse("交易密码错误");
			}
			if (!text(u.card, "ubid").equals(c.get("ubid"))) {
				return refuse("银行卡信息有误");
			}
			BigDecimal amount;
			try {
				amount = new BigDecimal(c.get("amount")).setScale(2, RoundingMode.DOWN);
			} catch (NumberFormatException e) {
				amount = BigDecimal.ZERO;
			}
			if (amount.signum() <= 0) {
				return refuse("请输入正确的提现金额");
			}
			if (amount.compareTo(u.balance) > 0) {
				return refuse("最大提取金额" + money(u.balance));
			}
			JsonObject coupon = null;
			for (JsonObject held : u.coupons) {
				if (isWithdrawCoupon(held) && text(held, "iid").equals(c.get("quanid"))) {
					coupon = held;
				}
			}
			if (coupon == null && !"0".equals(c.get("quanid")) && !c.get("quanid").isEmpty()) {
				return refuse("提现券不可用");
			}
			BigDecimal fee = coupon == null && amount.compareTo(new BigDecimal(text(rules, "minfree"))) < 0
					? new BigDecimal(text(rules, "fee")) : BigDecimal.ZERO;
			if (fee.compareTo(amount) >= 0) {
				return refuse("提现金额须大于手续费" + money(fee) + "元");
			}
			if (fee.signum() > 0 && !"1".equals(c.get("serstatus"))) {
				return reply("118", "提现金额低于" + text(rules, "minfree") + "元，将收取手续费" + money(fee) + "元，是否继续提现？");
			}
			if (coupon != null) {
				coupon.addProperty("status", "2");
			}
			u.balance = u.balance.subtract(amount);
			LocalDateTime now = LocalDateTime.now();
			log(u, fee.signum() > 0 ? "提现（含手续费" + money(fee) + "元）" : "提现", amount.negate(), now);
			String card = text(u.card, "carid");
			return ok("提现申请已提交", obj("ceid", String.valueOf(u.moneyLog.size()), "amount", money(amount),
					"strstatus", "处理中", "bankname", text(u.card, "bankname"),
					"bankcarid", "尾号" + card.substring(Math.max(0, card.length() - 4)), "updatetime", now.format(TIME)));
		});
	}

	/** A withdraw coupon (type "3") not yet used (status "1"). */
	private static boolean isWithdrawCoupon(JsonObject coupon) {
		return "3".equals(text(coupon, "quantypeid")) && "1".equals(text(coupon, "status"));
	}

	/** Registers a user operation whose holdings are settled up to today first. */
	private static void put(AppServer server, String name, WealthOperation op) {
		server.operations.put(name, server.userOp((c, u) -> op.answer(c, u, settle(server, u))));
	}

	/** The user's holdings, newest first; periods that have come due are paid into the balance once. */
	static List<Holding> settle(AppServer server, User u) {
		List<Holding> holdings = new ArrayList<Holding>();
		for (JsonObject bid : u.investments) {
			Holding h = new Holding(server, bid, LocalDate.now());
			int done = bid.has("paidperiods") ? bid.get("paidperiods").getAsInt() : 0;
			for (int k = done; k < h.paidPeriods(); k++) {
				u.balance = u.balance.add(h.periodAmount(k));
				log(u, "回款 " + h.get("projectname") + " 第" + (k + 1) + "期", h.periodAmount(k), h.dues.get(k).atStartOfDay());
			}
			bid.addProperty("paidperiods", h.paidPeriods());
			holdings.add(0, h);
		}
		return holdings;
	}

	private static void log(User u, String title, BigDecimal amount, LocalDateTime time) {
		u.moneyLog.add(obj("title", title, "amount", (amount.signum() < 0 ? "" : "+") + money(amount),
				"addtime", time.format(TIME), "jtype", amount.signum() < 0 ? "2" : "1"));
	}

	private static JsonObject income(Holding h, LocalDate day, String about) {
		return obj("syid", h.id() + "-" + day.format(DAY), "teid", h.id(), "projectname", h.get("projectname"),
				"projectno", h.get("projectno"), "abouttxt", about, "amount", money(h.interest(day, day.plusDays(1))));
	}

	private static Holding find(List<Holding> holdings, String id) {
		for (Holding h : holdings) {
			if (h.id().equals(id)) {
				return h;
			}
		}
		return null;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> list) {
		List<JsonObject> copy = new ArrayList<JsonObject>(list);
		Collections.reverse(copy);
		return copy;
	}

	/** The page that startpage (from 1) and pagecount (default 20) ask for. */
	static JsonElement[] page(Call c, List<JsonObject> rows) {
		int size = c.get("pagecount").isEmpty() ? 20 : Integer.parseInt(c.get("pagecount"));
		int from = Math.min(rows.size(), ((c.get("startpage").isEmpty() ? 1 : Integer.parseInt(c.get("startpage"))) - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size)).toArray(new JsonElement[0]);
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}
}
