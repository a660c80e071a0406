// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for identity and bank cards.
package com.zentania.server;

import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;
import static com.zentania.server.AppServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The server replacement's operations for identity and bank cards (see AppServer).
 * Real name: an 18-digit ID number whose check digit is right is verified at once; a 15-digit one
 * (no check digit) goes to the operator's review ("2"). A card is bound once, after the identity
 * was submitted; its city must be one of the app's own region table (src/main/assets/dqq.txt).
 */
class CardOperations {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	static void addTo(AppServer server) {
		JsonArray regions = regions();
		server.operations.put("editVerification", server.userOp((c, u) -> {
			String name = c.get("idcardname"), id = c.get("idcard").toUpperCase();
			if (name.isEmpty() || id.isEmpty()) {
				return refuse("请填写真实姓名和身份证号码");
			}
			if ("1".equals(u.idcardok)) {
				return refuse("您已通过实名认证");
			}
			if (!id.matches("\\d{15}") && !(id.matches("\\d{17}[\\dX]") && checkDigit(id) == id.charAt(17))) {
				return refuse("身份证号码不正确");
			}
			for (AppServer.User other : server.users.values()) {
				if (other != u && id.equals(other.idcard)) {
					return refuse("该身份证号码已被其他账户使用");
				}
			}
			u.idcardname = name;
			u.idcard = id;
			u.idcardok = id.length() == 18 ? "1" : "2";
			return ok(id.length() == 18 ? "实名认证成功" : "提交成功，请等待客服审核");
		}));
		server.operations.put("getBankList", c -> {
			JsonArray banks = server.data.getAsJsonArray("banks");
			int count = number(c.get("pagecount"), 10), from = (number(c.get("startpage"), 1) - 1) * count;
			JsonArray page = new JsonArray();
			for (int i = Math.max(from, 0); i < banks.size() && i < from + count; i++) {
				page.add(banks.get(i));
			}
			return ok("", AppServer.items(page));
		});
		server.operations.put("getAddBankSms", server.userOp((c, u) -> {
			if ("0".equals(u.idcardok)) {
				return reply("111", "需实名认证才能绑定银行卡");
			}
			if (u.card != null) {
				return refuse("您已绑定银行卡");
			}
			if (bank(server, c.get("bid")) == null) {
				return refuse("请选择开户银行");
			}
			server.sendSms(u.username, "（绑定银行卡）");
			return ok("验证码已发送");
		}));
		server.operations.put("addUserBank", server.userOp((c, u) -> {
			if ("0".equals(u.idcardok)) {
				return reply("111", "需实名认证才能绑定银行卡");
			}
			if (u.card != null) {
				return refuse("您已绑定银行卡");
			}
			JsonObject bank = bank(server, c.get("bid"));
			String number = c.get("bankid").replace(" ", "");
			if (bank == null || !bank.get("bankkey").getAsString().equals(c.get("bankkey"))) {
				return refuse("请选择开户银行");
			}
			if (!number.matches("\\d{15,19}")) {
				return refuse("银行卡卡号不正确");
			}
			JsonObject card = obj("ubid", u.userid + "01", "bid", c.get("bid"), "bankname",
					bank.get("bankname").getAsString(), "bankkey", c.get("bankkey"), "picurl", "/img/bank.png",
					"carid", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4),
					"carname", u.idcardname);
			String failed = place(regions, c, card);
			if (failed != null) {
				return refuse(failed);
			}
			// The card screen sends the code it asked for; the guide binds a card right after registering, without one.
			if (!c.get("smscode").isEmpty() && !server.smsCodeOk(u.username, c, true)) {
				return refuse("验证码不正确");
			}
			u.card = card;
			return ok("银行卡绑定成功");
		}));
		server.operations.put("editBankInfo", server.userOp((c, u) -> {
			if (u.card == null || !u.card.get("ubid").getAsString().equals(c.get("ubid"))) {
				return refuse("银行卡不存在");
			}
			String failed = place(regions, c, u.card);
			return failed != null ? refuse(failed) : ok("修改成功");
		}));
		server.operations.put("getUserBank", server.userOp((c, u) ->
				u.card == null ? reply("112", "请先绑定银行卡") : ok("", u.card)));
	}

	/** Sets the card's city and branch from the call; the message to refuse with, or null. */
	private static String place(JsonArray regions, AppServer.Call c, JsonObject card) {
		String branch = c.get("brabankname");
		for (JsonElement e : regions) {
			JsonObject province = e.getAsJsonObject();
			for (JsonElement s : province.getAsJsonArray("subarr")) {
				JsonObject city = s.getAsJsonObject();
				if (city.get("subagency_id").getAsString().equals(c.get("citycode"))
						&& city.get("subregion_id").getAsString().equals(c.get("regionid"))
						&& province.get("agency_id").getAsString().equals(c.get("provincecode"))) {
					if (branch.isEmpty()) {
						return "请填写开户行名称";
					}
					card.addProperty("regionid", c.get("regionid"));
					card.addProperty("regionname", province.get("region_name").getAsString()
							+ city.get("subregion_name").getAsString());
					card.addProperty("provincecode", c.get("provincecode"));
					card.addProperty("citycode", c.get("citycode"));
					card.addProperty("brabankname", branch);
					return null;
				}
			}
		}
		return "请选择开户城市";
	}

	private static JsonObject bank(AppServer server, String bid) {
		for (JsonElement e : server.data.getAsJsonArray("banks")) {
			if (e.getAsJsonObject().get("bid").getAsString().equals(bid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static char checkDigit(String id) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return "10X98765432".charAt(sum % 11);
	}

	private static int number(String s, int otherwise) {
		return s.matches("\\d{1,9}") ? Integer.parseInt(s) : otherwise;
	}

	/** The provinces and cities the app offers: the table the app ships, read from the project root where the server runs. */
	private static JsonArray regions() {
		File file = new File("src/main/assets/dqq.txt");
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonArray("result");
		} catch (IOException e) {
			return new JsonArray();
		}
	}
}
