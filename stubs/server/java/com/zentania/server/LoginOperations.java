package com.zentania.server;

/** The server replacement's operations for login, registration, passwords, profile and the new-user guide (see AppServer). */
class LoginOperations {

	static void addTo(AppServer server) {
		// A minimal uploadPic, written for issue 11 (the initiator's photo): the picture is kept
		// and served as /img/<name>; shorturl is what the app sends on, longurl the full address.
		server.operations.put("uploadPic", server.userOp((c, u) -> {
			byte[] picture = c.files.get("uploadedfile");
			if (picture == null || picture.length == 0) {
				return AppServer.refuse("请选择图片");
			}
			String name = "up" + u.userid + "-" + (server.uploads.size() + 1) + ".jpg";
			server.uploads.put(name, picture);
			return AppServer.ok("上传成功", AppServer.obj("shorturl", "/img/" + name, "longurl", "/img/" + name));
		}));
	}
}
