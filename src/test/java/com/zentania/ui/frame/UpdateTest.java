/*
 * Tests the update check that MainActivity runs at start and from the More tab, with the version
 * answer edited in the server's data. checkFromMore opens the More tab and taps its update row.
 * newVersion publishes version 14 with a package path and a force flag. The tests follow the
 * dialogs through several cases: no update, no storage, a download that completes and starts an
 * install intent, a download that fails, and a forced update whose dialog, when closed, finishes
 * the app.
 */
package com.zentania.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zentania.R;
import com.zentania.prefs.CommonPrefs;
import com.zentania.ui.MainActivity;
import com.zentania.update.UpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The version check (at start, from More) and the update package's download and install. */
public class UpdateTest extends FrameTestBase {

	private MainActivity main;

	private void checkFromMore() {
		main.findViewById(R.id.ll_03).performClick();
		// Idling lets the More fragment appear, so that updateLL can be found and clicked.
		idle();
		main.findViewById(R.id.updateLL).performClick();
	}

	private JsonObject newVersion(String force) {
		JsonObject version = server.data.getAsJsonObject("version");
		version.addProperty("versionnum", "14");
		version.addProperty("versiontxt", "1.4");
		version.addProperty("apkurl", "/apk/zentania-1.4.apk");
		version.addProperty("force", force);
		return version;
	}

	@Test
	public void manualCheckOffersTheNewVersionWhichDownloadsAndInstalls() throws Exception {
		CommonPrefs.getInstance().setFirstGuide(false);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		checkFromMore();
		assertEquals("检查更新...", ShadowToast.getTextOfLatestToast());
		waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

		JsonObject version = newVersion("0");
		checkFromMore();
		Dialog choice = dialog(version.get("vtitleb").getAsString());
		// The update is not forced, so the dialog offers a later option.
		assertEquals("下次再说", ((TextView) choice.findViewById(R.id.bt_cancel)).getText().toString());
		// No storage: nothing is downloaded.
		choice.findViewById(R.id.bt_confirm).performClick();
		dialog("下载失败,请检查手机内存或者SD卡空间是否不足！");
		assertFalse(UpdateManager.downloading);

		// With storage mounted, the same choice now starts the download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		checkFromMore();
		dialog(version.get("vtitleb").getAsString()).findViewById(R.id.bt_confirm).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(UpdateManager.downloading);
		// A tap during a download shows a notice instead of starting a second check.
		main.findViewById(R.id.updateLL).performClick();
		assertEquals("更新中...", ShadowToast.getTextOfLatestToast());
		// Once downloading turns false, the package has been saved and the install intent started.
		waitFor(() -> !UpdateManager.downloading);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved file's name starts with the versiontxt, 1.4, followed by a dash.
		assertTrue(apk.getName().startsWith("1.4-"));
		// An apk is a zip archive, so its first two bytes are PK; this checks that real file
		// content arrived.
		assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "ISO-8859-1"));
		assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());
		assertFalse(progress.isShowing());
	}

	@Test
	public void aFailedDownloadOffersARetryAndAForcedUpdateClosesTheApp() throws Exception {
		CommonPrefs.getInstance().setFirstGuide(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JsonObject version = newVersion("0");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog choice = dialog(version.get("vtitleb").getAsString());
		// The package offered is no longer on the server.
		version.addProperty("apkurl", "/apk/zentania-1.5.apk");
		choice.findViewById(R.id.bt_confirm).performClick();
		dialog("更新下载失败，是否重新下载？");
		// A failed download clears the downloading flag, so a later check can start another
		// download.
		assertFalse(UpdateManager.downloading);

		// Forced: no way past the dialog but to update; closing it closes the app.
		version.addProperty("force", "1");
		// A new main screen runs the start-up check again, this time with force 1.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog forced = dialog(version.get("vtitleb").getAsString());
		assertEquals(View.GONE, forced.findViewById(R.id.cancelLayout).getVisibility());
		forced.cancel();
		idle();
		assertTrue(main.isFinishing());
	}
}
