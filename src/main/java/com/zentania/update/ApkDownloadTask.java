package com.zentania.update;

import com.zentania.common.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

class ApkDownloadTask extends Thread {

	private final Timer timer;
	final UpdateManager task;

	ApkDownloadTask(final UpdateManager task, final Timer timer) {

		this.task = task;
		this.timer = timer;
	}

	@Override
	public void run() {
		// 下载
		try {
			task.apkFile = FileUtil.getFileInDirectory("Apk", task.updateEvent.getDownloadName());
			task.downloadUrl = new URL(task.updateEvent.getUrl());
			task.connection = (HttpURLConnection) task.downloadUrl.openConnection();
			task.connection.setConnectTimeout(5 * 1000);
			task.connection.setReadTimeout(5 * 1000);
			task.connection.setDoInput(true);
			int length = task.connection.getContentLength();
			if (length <= 0) {
				task.progressHandler.sendEmptyMessage(0);
				return;
			}

			// 显示进度框
			task.downloadDialog.setTotalSize(length);

			task.outputStream = new FileOutputStream(task.apkFile);
			byte[] bytes = new byte[1024];
			task.inputStream = task.connection.getInputStream();
			int read = 0;

			while ((read = task.inputStream.read(bytes)) > 0) {

				task.outputStream.write(bytes, 0, read);
				task.downloadedBytes += read;
				// 更新进度
				task.downloadDialog.setDownloadedSize(task.downloadedBytes);
			}

			if (task.apkFile.length() <= 0) {
				task.progressHandler.sendEmptyMessage(0);
			} else {
				// 下载完毕
				task.progressHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			task.progressHandler.sendEmptyMessage(0);
			e.printStackTrace();
		} finally {
			timer.cancel();
			task.downloadDialog.cancelNotification();
			task.downloadDialog.dismiss();
			if (task.connection != null)
				task.connection.disconnect();
			try {
				if (task.inputStream != null)
					task.inputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (task.outputStream != null)
					task.outputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

}
