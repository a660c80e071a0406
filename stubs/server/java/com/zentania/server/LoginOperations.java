package com.zentania.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;

/** The server replacement's operations for login, registration, passwords, profile and the new-user guide (see AppServer). */
class LoginOperations {

	static void addTo(AppServer server) {
		// Minimal, written for the profile screen (issue 13). An uploaded picture is kept in memory and
		// served under /img/; editUserInfo's headphoto is its short name.
		server.operations.put("uploadPic", server.userOp((c, u) -> {
			String file = c.params.get("uploadedfile");
			if (file == null || file.isEmpty()) {
				return AppServer.refuse("请选择图片");
			}
			String name = "u" + u.userid + "-" + (server.uploads.size() + 1) + ".png";
			server.uploads.put(name, file.getBytes(StandardCharsets.ISO_8859_1));
			return AppServer.ok("", AppServer.obj("shorturl", name, "longurl", "/img/" + name));
		}));
		server.operations.put("editUserInfo", server.userOp((c, u) -> {
			if (c.get("nickname").isEmpty()) {
				return AppServer.refuse("昵称不能为空");
			}
			u.nickname = c.get("nickname");
			u.sex = c.get("sex").isEmpty() ? u.sex : c.get("sex");
			u.birthday = c.get("birthday").isEmpty() ? u.birthday : c.get("birthday");
			u.remarks = c.get("remarks");
			u.email = c.get("email");
			u.headphoto = c.get("headphoto");
			u.headphotoUrl = u.headphoto.isEmpty() ? "" : "/img/" + u.headphoto;
			return AppServer.ok("保存成功");
		}));
		// Minimal pay password setting, written for the wealth tab (issue 12) until the login area's own one.
		server.operations.put("editJyPass", server.userOp((c, u) -> {
			if (c.get("password").length() < 6) {
				return refuse("支付密码为6-16位");
			}
			u.payPassword = c.get("password");
			return ok("支付密码设置成功");
		}));
	}

	/** Puts a multipart form's fields into params; a file's bytes go in as an ISO-8859-1 string. */
	static void parseMultipart(byte[] body, String type, Map<String, String> params) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		Pattern name = Pattern.compile("name=\"([^\"]*)\"");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int start = part.indexOf("\r\n\r\n");
			Matcher m = name.matcher(start < 0 ? "" : part.substring(0, start));
			if (!m.find()) {
				continue;
			}
			String value = part.substring(start + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			boolean file = part.substring(0, start).contains("filename=");
			params.put(m.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}
}
