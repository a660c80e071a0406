/*
 * Applies progress and speed messages from DownloadProgressDialog to either the dialog or the
 * notification, depending on whether the notification exists yet.
 */
package com.zentania.update;

import android.os.Handler;
import android.os.Message;

import com.zentania.R;

class ProgressHandler extends Handler {
	final DownloadProgressDialog owner;

	ProgressHandler(DownloadProgressDialog downloadProgressDialog) {
		owner = downloadProgressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Both sizes share the same unit, so the ratio is unit-free; with 1.5 of 3.0 it is 0.5,
		// shown as 50 on the bar and 50% in text.
		double percent = owner.downloadedSize / owner.totalSize;

		switch (msg.what) {
		case 0:
			if (owner.notification != null) {
				break;
			} else if (owner.lastPercent != (int) (percent * 100)) {
				owner.progressBar.setProgress((int) (percent * 100));
				owner.percentText.setText(DownloadProgressDialog.percentFormat.format(percent));
				owner.numberText.setText(DownloadProgressDialog.sizeFormat.format(owner.downloadedSize) + "/"
						+ DownloadProgressDialog.sizeFormat.format(owner.totalSize) + (owner.unitSize == 1024 ? "K" : "M"));
				owner.lastPercent = (int) (percent * 100);
			}
			break;
		case 1:
			// Message 1 comes with each speed update; in notification mode it also carries the
			// progress, since message 0 is ignored there.
			if (owner.notification == null) {
				owner.speedText.setText(owner.speed + "K/s");
			} else {
				owner.notification.contentView.setProgressBar(R.id.notification_progressBar, 100, (int) (percent * 100), false);
				if ((int) (percent * 100) != 0) {
					owner.notification.contentView.setTextViewText(R.id.notification_percent, DownloadProgressDialog.percentFormat.format(percent));
				}
				owner.notification.contentView.setTextViewText(R.id.notification_number, DownloadProgressDialog.sizeFormat.format(owner.downloadedSize)
						+ "/" + DownloadProgressDialog.sizeFormat.format(owner.totalSize) + (owner.unitSize == 1024 ? "K" : "M"));
				owner.notification.contentView.setTextViewText(R.id.notification_speed, owner.speed + "K/s");
				owner.updateNotification();
			}
			break;

		}
	}

}
