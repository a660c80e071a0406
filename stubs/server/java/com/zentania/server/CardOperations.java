package com.zentania.server;

/** The server replacement's operations for identity, bank cards and sharing (see AppServer). */
class CardOperations {

	static void addTo(AppServer server) {
		// Minimal, written for the account centre (issue 13): the bound card, or "112" for none.
		server.operations.put("getUserBank", server.userOp((c, u) -> u.card == null
				? AppServer.reply("112", "尚未绑定银行卡") : AppServer.ok("", u.card)));
	}
}
