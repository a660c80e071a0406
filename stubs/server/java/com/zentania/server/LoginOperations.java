package com.zentania.server;

import static com.zentania.server.AppServer.ok;
import static com.zentania.server.AppServer.refuse;

/** The server replacement's operations for login, registration, passwords, profile and the new-user guide (see AppServer). */
class LoginOperations {

	static void addTo(AppServer server) {
		// Minimal pay password setting, written for the wealth tab (issue 12) until the login area's own one.
		server.operations.put("editJyPass", server.userOp((c, u) -> {
			if (c.get("password").length() < 6) {
				return refuse("支付密码为6-16位");
			}
			u.payPassword = c.get("password");
			return ok("支付密码设置成功");
		}));
	}
}
