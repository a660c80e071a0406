package com.zentania.server;

import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The server replacement's operations for identity, bank cards and sharing (see AppServer).
 * Minimal versions of the three the new-user guide sends (written from issue 9; issue 14 owns them).
 */
class CardOperations {

	static void addTo(AppServer server) {
		server.operations.put("editVerification", server.userOp((c, u) -> {
			String name = c.get("idcardname"), id = c.get("idcard").toUpperCase();
			if (name.isEmpty() || !id.matches("\\d{17}[\\dX]|\\d{15}")) {
				return refuse("请填写真实姓名和正确的身份证号码");
			}
			if ("1".equals(u.idcardok)) {
				return refuse("您已通过实名认证");
			}
			u.idcardname = name;
			u.idcard = id;
			u.idcardok = "1";
			return ok("实名认证成功");
		}));
		server.operations.put("getBankList", c -> ok("", AppServer.items(server.data.getAsJsonArray("banks"))));
		server.operations.put("addUserBank", server.userOp((c, u) -> {
			JsonObject bank = null;
			for (JsonElement e : server.data.getAsJsonArray("banks")) {
				if (e.getAsJsonObject().get("bid").getAsString().equals(c.get("bid"))) {
					bank = e.getAsJsonObject();
				}
			}
			String number = c.get("bankid").replace(" ", "");
			if ("0".equals(u.idcardok)) {
				return refuse("需实名认证才能绑定银行卡");
			}
			if (u.card != null) {
				return refuse("您已绑定银行卡");
			}
			if (bank == null || !number.matches("\\d{15,19}") || c.get("citycode").isEmpty() || c.get("brabankname").isEmpty()) {
				return refuse("请填写正确的银行卡信息");
			}
			u.card = obj("ubid", u.userid + "01", "bid", c.get("bid"), "bankname", bank.get("bankname").getAsString(),
					"bankkey", c.get("bankkey"), "carid", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4),
					"carname", u.idcardname, "regionid", c.get("regionid"), "regionname", "", "provincecode",
					c.get("provincecode"), "citycode", c.get("citycode"), "brabankname", c.get("brabankname"));
			return ok("银行卡绑定成功");
		}));
	}
}
