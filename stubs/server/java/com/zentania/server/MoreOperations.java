package com.zentania.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.zentania.server.AppServer.ok;

/** The server replacement's operations for the "more" tab: notices, events, help, feedback, coupons, invite, shake sign-in (see AppServer). */
class MoreOperations {

	static void addTo(AppServer server) {
		// Minimal notice list, written for the wealth tab's unread badge (issue 12) until the more area's own one.
		server.operations.put("getInfoList", c -> {
			List<JsonObject> notices = new ArrayList<JsonObject>();
			for (JsonElement e : server.data.getAsJsonArray("notices")) {
				notices.add(e.getAsJsonObject());
			}
			return ok("", WealthOperations.page(c, notices));
		});
	}
}
