package com.zentania.server;

/** The server replacement's operations for login, registration, passwords, profile and the new-user guide (see AppServer). */
class LoginOperations {

	static void addTo(AppServer server) {
	}
}
