package com.zentania.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The server replacement's operations for identity, bank cards and sharing (see AppServer). */
class CardOperations {

	static void addTo(AppServer server) {
		// Minimal versions written for issue 11 (a verified user with a bound card donates).
		server.operations.put("editVerification", server.userOp((c, u) -> {
			if (c.get("idcardname").isEmpty() || !c.get("idcard").matches("\\d{17}[\\dXx]|\\d{15}")) {
				return AppServer.refuse("请输入真实姓名和正确的身份证号码");
			}
			u.idcardname = c.get("idcardname");
			u.idcard = c.get("idcard");
			u.idcardok = "1";
			return AppServer.ok("实名认证成功");
		}));
		server.operations.put("addUserBank", server.userOp((c, u) -> {
			for (JsonElement e : server.data.getAsJsonArray("banks")) {
				JsonObject bank = e.getAsJsonObject();
				if (bank.get("bid").getAsString().equals(c.get("bid")) && c.get("bankid").length() >= 15) {
					u.card = AppServer.obj("ubid", u.userid, "bid", c.get("bid"), "bankname", bank.get("bankname").getAsString(),
							"bankkey", bank.get("bankkey").getAsString(), "carid", c.get("bankid"), "carname", u.idcardname,
							"regionid", c.get("regionid"), "provincecode", c.get("provincecode"),
							"citycode", c.get("citycode"), "brabankname", c.get("brabankname"));
					return AppServer.ok("银行卡绑定成功");
				}
			}
			return AppServer.refuse("请选择银行并输入正确的卡号");
		}));
	}
}
