package com.zentania.server;

/** The server replacement's operations for identity, bank cards and sharing (see AppServer). */
class CardOperations {

	static void addTo(AppServer server) {
	}
}
