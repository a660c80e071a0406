// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for login, passwords and profile.
package com.zentania.server;

import static com.zentania.server.AppServer.obj;
import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;

import com.zentania.server.AppServer.Call;
import com.zentania.server.AppServer.User;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server replacement's operations for login, registration, passwords, profile and the new-user
 * guide (see AppServer). A password-reset code goes to a registered phone: with the real name and ID
 * number on file (finding the login password, the pay password), or within the user's own session
 * (changing the login password); a password changes only with that code, the first pay password aside. Uploaded pictures are kept in memory and served under /img/.
 */
class LoginOperations {

	static void addTo(AppServer server) {
		server.operations.put("getNewPasscode", c -> {
			User u = server.users.get(c.get("username"));
			if (u == null) {
				return refuse("该手机号尚未注册");
			}
			if (c.get("idcardname").isEmpty() && c.get("idcard").isEmpty()) {
				if (server.user(c) != u) {
					return refuse("请填写真实姓名和身份证号码");
				}
			} else {
				String failed = identity(c.get("idcardname"), c.get("idcard"), u);
				if (failed != null) {
					return refuse(failed);
				}
			}
			// The reset goes on once checkSmsCode has the code, in the session it hands out.
			server.sendSms(u.username, "");
			return ok("验证码已发送", obj("userid", u.userid, "username", u.username));
		});
		server.operations.put("editloginpass", server.userOp((c, u) -> {
			String failed = password(c.get("password"));
			if (failed != null) {
				return refuse(failed);
			}
			if (!server.smsCodeOk(u.username, c, true)) {
				return refuse("验证码不正确");
			}
			u.password = c.get("password");
			return ok("登录密码修改成功");
		}));
		server.operations.put("editJyPass", server.userOp((c, u) -> {
			String failed = identity(c.get("zsname"), c.get("idcard"), u);
			if (failed == null) {
				failed = password(c.get("password"));
			}
			if (failed != null) {
				return refuse(failed);
			}
			// The first pay password (the guide sets it right after registering) needs no code; a change does.
			if ((!u.payPassword.isEmpty() || !c.get("smscode").isEmpty()) && !server.smsCodeOk(u.username, c, true)) {
				return refuse("验证码不正确");
			}
			String msg = u.payPassword.isEmpty() ? "支付密码设置成功" : "支付密码修改成功";
			u.payPassword = c.get("password");
			return ok(msg);
		}));
		server.operations.put("editUserInfo", server.userOp((c, u) -> {
			String nickname = c.get("nickname"), email = c.get("email"), photo = c.get("headphoto");
			String picture = photo.split(",")[0];
			if (nickname.isEmpty() || nickname.length() > 30) {
				return refuse("昵称应为1-30个字");
			}
			if (!email.isEmpty() && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
				return refuse("邮箱格式不正确");
			}
			if (!c.get("sex").matches("[012]?")) {
				return refuse("性别不正确");
			}
			if (!picture.isEmpty() && !picture.equals(u.headphoto.split(",")[0]) && !server.uploads.containsKey(picture)) {
				return refuse("头像图片不存在，请重新上传");
			}
			u.nickname = nickname;
			u.email = email;
			u.sex = c.get("sex").isEmpty() ? u.sex : c.get("sex");
			u.birthday = c.get("birthday").isEmpty() ? u.birthday : c.get("birthday");
			u.remarks = c.get("remarks");
			u.headphoto = photo;
			u.headphotoUrl = picture.isEmpty() ? "" : "/img/" + picture;
			return ok("保存成功");
		}));
		server.operations.put("uploadPic", server.userOp((c, u) -> {
			byte[] file = c.files.get("uploadedfile");
			String type = c.get("uploadedfile").toLowerCase().replaceAll(".*\\.", "");
			if (file == null || file.length == 0) {
				return refuse("请选择图片");
			}
			if (!type.matches("png|jpg|jpeg")) {
				return refuse("只能上传png或jpg图片");
			}
			String name = u.userid + "-" + (server.uploads.size() + 1) + "." + type;
			server.uploads.put(name, file);
			return ok("上传成功", obj("shorturl", name, "longurl", "/img/" + name));
		}));
	}

	/** Why the real name and ID number given are not the user's, or null. */
	private static String identity(String name, String idcard, User u) {
		if ("0".equals(u.idcardok)) {
			return "您尚未实名认证";
		}
		return u.idcardname.equals(name) && u.idcard.equalsIgnoreCase(idcard) ? null : "真实姓名或身份证号码不正确";
	}

	private static String password(String password) {
		return password.length() < 6 || password.length() > 16 ? "密码长度应为6-16位" : null;
	}

	private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

	/**
	 * Reads a multipart/form-data body: text fields into params, each file's bytes into files and
	 * its file name into params under the field's name.
	 */
	static void readMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		// ISO-8859-1 keeps one char per byte, so the parts can be cut out as text and turned back to bytes.
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher m = PART.matcher(split < 0 ? "" : part.substring(0, split));
			if (!m.find() || !part.endsWith("\r\n")) {
				continue;
			}
			byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (m.group(2) != null) {
				files.put(m.group(1), value);
				params.put(m.group(1), m.group(2));
			} else {
				params.put(m.group(1), new String(value, StandardCharsets.UTF_8));
			}
		}
	}
}
