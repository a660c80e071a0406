package com.zentania.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;

/** The server replacement's operations for identity, bank cards and sharing (see AppServer). */
class CardOperations {

	static void addTo(AppServer server) {
		// Minimal, written for the account centre (issue 13): the bound card, or "112" for none.
		server.operations.put("getUserBank", server.userOp((c, u) -> u.card == null
				? AppServer.reply("112", "尚未绑定银行卡") : AppServer.ok("", u.card)));
		// Minimal, written for issue 11 (a verified user donates).
		server.operations.put("editVerification", server.userOp((c, u) -> {
			if (c.get("idcardname").isEmpty() || !c.get("idcard").matches("\\d{17}[\\dXx]|\\d{15}")) {
				return AppServer.refuse("请输入真实姓名和正确的身份证号码");
			}
			u.idcardname = c.get("idcardname");
			u.idcard = c.get("idcard");
			u.idcardok = "1";
			return AppServer.ok("实名认证成功");
		}));
		// Minimal card binding, written for the wealth tab (issue 12) until the cards area's own one.
		server.operations.put("addUserBank", server.userOp((c, u) -> {
			for (JsonElement e : server.data.getAsJsonArray("banks")) {
				JsonObject bank = e.getAsJsonObject();
				if (bank.get("bid").getAsString().equals(c.get("bid")) && c.get("bankid").length() >= 15) {
					u.card = obj("ubid", u.userid + "1", "bid", c.get("bid"), "bankname", bank.get("bankname").getAsString(),
							"bankkey", bank.get("bankkey").getAsString(), "carid", c.get("bankid"), "carname", u.idcardname,
							"regionid", c.get("regionid"), "regionname", "", "provincecode", c.get("provincecode"),
							"citycode", c.get("citycode"), "brabankname", c.get("brabankname"));
					return ok("银行卡绑定成功");
				}
			}
			return refuse("请填写正确的银行卡信息");
		}));
	}
}
