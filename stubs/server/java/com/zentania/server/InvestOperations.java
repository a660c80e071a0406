package com.zentania.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;

import static com.zentania.server.AppServer.money;
import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;
import static com.zentania.server.AppServer.reply;

/** The server replacement's operations for the project list, project detail and bidding (see AppServer). */
class InvestOperations {

	static void addTo(AppServer server) {
		// Minimal bid, written for the wealth tab (issue 12) until the invest area's own one.
		server.operations.put("addSubProject", server.userOp((c, u) -> {
			for (JsonElement e : server.data.getAsJsonArray("projects")) {
				JsonObject p = e.getAsJsonObject();
				if (p.get("prid").getAsString().equals(c.get("prid")) && "1".equals(p.get("status").getAsString())) {
					BigDecimal amount = new BigDecimal(c.get("amount").isEmpty() ? "0" : c.get("amount"));
					if (amount.compareTo(new BigDecimal(p.get("minprice").getAsString())) < 0) {
						return refuse("投资金额不能低于起投金额");
					}
					if (amount.compareTo(u.balance) > 0) {
						return reply("501", "余额不足，请先充值");
					}
					BigDecimal income = amount.multiply(new BigDecimal(p.get("profit").getAsString()))
							.multiply(new BigDecimal(p.get("timetit").getAsString())).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
					String time = LocalDateTime.now().format(WealthOperations.TIME);
					JsonObject bid = obj("prid", c.get("prid"), "projectname", p.get("projectname").getAsString(),
							"amount", money(amount), "profit", p.get("profit").getAsString(), "timetit", p.get("timetit").getAsString(),
							"timetitstr", p.get("timetitstr").getAsString(), "addtime", time, "shouyi", money(income),
							"tenderid", u.userid + "-" + (u.investments.size() + 1));
					u.investments.add(bid);
					u.balance = u.balance.subtract(amount);
					u.moneyLog.add(obj("title", "投资" + p.get("projectname").getAsString(), "amount", "-" + money(amount),
							"addtime", time, "jtype", "2"));
					return ok("投标成功", obj("amount", money(amount), "shouyi", money(income)));
				}
			}
			return refuse("项目不可投");
		}));
	}
}
