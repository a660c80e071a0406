package com.zentania.server;

/** The server replacement's operations for the project list, project detail and bidding (see AppServer). */
class InvestOperations {

	static void addTo(AppServer server) {
	}
}
