package com.zentania.server;

/** The server replacement's operations for the charity activities ("yes" screens) (see AppServer). */
class YesOperations {

	static void addTo(AppServer server) {
	}
}
