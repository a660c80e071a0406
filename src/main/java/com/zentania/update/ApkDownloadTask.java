/*
 * Downloads an update file on its own thread, storing the connection, streams, target file and
 * byte count in fields of the owning UpdateManager. Progress goes to the owner's download dialog
 * after each chunk, and the outcome goes to the owner's result handler as message 1 for success or
 * 0 for failure. Every run ends by cancelling the given timer, closing the dialog and
 * notification, and releasing the connection and streams.
 */
package com.zentania.update;

import com.zentania.common.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

class ApkDownloadTask extends Thread {

	private final Timer timer;
	final UpdateManager owner;

	ApkDownloadTask(final UpdateManager owner, final Timer timer) {

		this.owner = owner;
		this.timer = timer;
	}

	@Override
	public void run() {
		// 下载
		try {
			owner.apkFile = FileUtil.getFileInDirectory("Apk", owner.updateEvent.getDownloadName());
			owner.downloadUrl = new URL(owner.updateEvent.getUrl());
			owner.connection = (HttpURLConnection) owner.downloadUrl.openConnection();
			owner.connection.setConnectTimeout(5 * 1000);
			owner.connection.setReadTimeout(5 * 1000);
			owner.connection.setDoInput(true);
			int length = owner.connection.getContentLength();
			// An unknown or zero content length counts as failure; the finally block still runs
			// the cleanup.
			if (length <= 0) {
				owner.resultHandler.sendEmptyMessage(0);
				return;
			}

			// 显示进度框
			owner.downloadDialog.setTotalSize(length);

			owner.outputStream = new FileOutputStream(owner.apkFile);
			byte[] bytes = new byte[1024];
			owner.inputStream = owner.connection.getInputStream();
			int read = 0;

			while ((read = owner.inputStream.read(bytes)) > 0) {

				owner.outputStream.write(bytes, 0, read);
				// downloadedBytes is only added to here, so it starts from whatever value the
				// owner already holds.
				owner.downloadedBytes += read;
				// 更新进度
				owner.downloadDialog.setDownloadedSize(owner.downloadedBytes);
			}

			// An empty file on disk is reported as failure even when the read loop finished.
			if (owner.apkFile.length() <= 0) {
				owner.resultHandler.sendEmptyMessage(0);
			} else {
				// 下载完毕
				owner.resultHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			owner.resultHandler.sendEmptyMessage(0);
			e.printStackTrace();
		} finally {
			timer.cancel();
			owner.downloadDialog.cancelNotification();
			owner.downloadDialog.dismiss();
			if (owner.connection != null)
				owner.connection.disconnect();
			try {
				if (owner.inputStream != null)
					owner.inputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (owner.outputStream != null)
					owner.outputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

}
