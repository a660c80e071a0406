package com.zentania.server;

/** The server replacement's operations for the wealth tab: income, holdings, balance, recharge, withdrawals (see AppServer). */
class WealthOperations {

	static void addTo(AppServer server) {
	}
}
