package com.zentania.server;

/** The server replacement's operations for the app frame: version update package, config, web pages, Weibo follow (see AppServer). */
class FrameOperations {

	static void addTo(AppServer server) {
	}
}
