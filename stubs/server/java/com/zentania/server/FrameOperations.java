// Part of the stand-in for the app's server (stubs/server, see AppServer): operations for the app frame.
package com.zentania.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The server replacement's operation for the app frame: the version update package (see AppServer). */
class FrameOperations {

	/**
	 * /apk/<file>: the update package of the version the operator published (data.json "version",
	 * its apkurl). A placeholder: a small zip that names the version, not an installable app.
	 * Any other file is not there (404).
	 */
	static void apk(AppServer server, HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (!path.equals(server.data.getAsJsonObject("version").get("apkurl").getAsString())) {
			AppServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("README.txt"));
		String version = server.data.getAsJsonObject("version").get("versiontxt").getAsString();
		zip.write(("Zentania " + version + ": placeholder update package of the server replacement.\n")
				.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		AppServer.send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
	}
}
