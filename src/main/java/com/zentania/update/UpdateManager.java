/*
 * Drives an app update from the decision in UpdateEvent to installing the APK. showUpdateDialog
 * either reports no update or shows a confirm dialog whose listeners call startDownload or
 * notifyCancel; startDownload checks network and storage, opens the progress dialog and starts a
 * once-a-second speed timer plus an ApkDownloadTask. Results return as messages on resultHandler,
 * leading to installApk, showRetryDialog or showDownloadError, and the static downloading flag is
 * set when a download starts and cleared on install or retry prompt.
 */
package com.zentania.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.zentania.common.DialogUtil;
import com.zentania.common.NetworkUtil;
import com.zentania.common.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Timer;

public class UpdateManager {
	private Context context;
	public static boolean downloading = false;
	UpdateEvent updateEvent;
	public UpdateListener listener;
	DownloadProgressDialog downloadDialog;

	URL downloadUrl = null;
	HttpURLConnection connection = null;
	InputStream inputStream = null;
	FileOutputStream outputStream = null;
	File apkFile;
	/**
	 * Byte counters shared with SpeedTimerTask, which reads downloadedBytes and advances lastBytes
	 * on each tick.
	 */
	int downloadedBytes, lastBytes;
	DecimalFormat speedFormat = new DecimalFormat("0.00");

	public UpdateManager(Context context, UpdateEvent updateEvent, UpdateListener listener) {
		this.context = context;
		this.updateEvent = updateEvent;
		this.listener = listener;
	}

	/**
	 * handler for download result from thread.
	 */
	Handler resultHandler = new UpdateHandler(this);

	final void showDownloadError() {
		try {

			DialogUtil.showMessageDialog(context, "下载失败,请检查手机内存或者SD卡空间是否不足！");
		} catch (Exception e) {
			Toast.makeText(context, "下载失败,请检查手机内存或者SD卡空间是否不足", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void startSpeedTimer() {
		downloadedBytes = 0;
		lastBytes = 0;
		Timer timer = new Timer();
		// Delay 0 means the first tick runs at once, which is why startDownload creates
		// downloadDialog before calling this method.
		timer.schedule(new SpeedTimerTask(this), 0, 1000);
		new ApkDownloadTask(this, timer).start();

	}

	public void showUpdateDialog() {
		switch (updateEvent.getStatus()) {
		case 0:
			if (listener != null) {
				listener.noUpdate(updateEvent.isAuto());
			}
			break;
		case 1:
			DialogUtil.showCustomConfirmDialog(context, updateEvent.getTitle(), updateEvent.getMessage(), "下次再说",
					"马上升级", new UpdateChoiceListener(this)).setOnCancelListener(new UpdateCancelListener(this));
			break;
		case 2:
			// The forced case passes an empty cancel label, and its cancel paths reach the
			// listener through notifyCancel with the forced flag set.
			DialogUtil.showCustomConfirmDialog(context, updateEvent.getTitle(), updateEvent.getMessage(),
					"", "马上升级", new ForceUpdateListener(this))
					.setOnCancelListener(new ForceCancelListener(this));
			break;
		}
	}

	public void installApk(File apkfile) {
		downloading = false;
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	protected void notifyCancel() {
		if (listener != null) {
			// Passes true only when the status is 2, the forced case.
			listener.onCancel(updateEvent.getStatus() == 2);
		}
	}

	public void startDownload() {
		// No network and unmounted external storage both end in the same storage error message.
		if (!NetworkUtil.isNetworkAvailable() || !FileUtil.isExternalStorageMounted()) {
			// 提示用户没网或者sd卡不可用
			showDownloadError();
		} else {
			downloadDialog = new DownloadProgressDialog(context);
			startSpeedTimer();
			downloading = true;
		}
	}

	public void showRetryDialog() {
		downloading = false;
		try {
			DialogUtil.showConfirmDialog(context, "更新下载失败，是否重新下载？", new RetryListener(this));
		} catch (Exception e) {
			Toast.makeText(context, "示例付下载失败，请重新下载！", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
