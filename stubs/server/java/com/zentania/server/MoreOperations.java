package com.zentania.server;

/** The server replacement's operations for the "more" tab: notices, events, help, feedback, coupons, invite, shake sign-in (see AppServer). */
class MoreOperations {

	static void addTo(AppServer server) {
	}
}
