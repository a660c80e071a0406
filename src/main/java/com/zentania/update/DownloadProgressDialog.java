/*
 * Shows download progress in a dialog and, after the user confirms or cancels it, in a status-bar
 * notification. setDownloadedSize and setSpeed store values and post messages 0 and 1 to
 * ProgressHandler, which redraws on the handler's thread; whether notification is null decides
 * which of the two displays it updates.
 */
package com.zentania.update;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.ui.MainActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DownloadProgressDialog {
	private Context context;
	Dialog dialog;
	ProgressBar progressBar;
	TextView numberText, percentText, speedText;
	private Button confirmButton;
	private NotificationManager notificationManager;
	Notification notification;

	private int notificationId = 1;

	double totalSize, downloadedSize;
	/** 1024代表kb,1024*1024代表m */
	int unitSize = 1024;
	/**
	 * Last whole percentage drawn in the dialog, used by ProgressHandler to skip redraws while the
	 * integer percent is unchanged.
	 */
	int lastPercent = 0;

	static final NumberFormat percentFormat = NumberFormat.getPercentInstance();
	static final DecimalFormat sizeFormat = new DecimalFormat("###.##");
	String speed;

	Handler handler = new ProgressHandler(this);

	public DownloadProgressDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.confirmDialog);
		dialog.setContentView(R.layout.dialog_progress);
		progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
		numberText = (TextView) dialog.findViewById(R.id.progress_number);
		percentText = (TextView) dialog.findViewById(R.id.progress_percent);
		speedText = (TextView) dialog.findViewById(R.id.progress_speed);
		confirmButton = (Button) dialog.findViewById(R.id.bt_confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		dialog.setOnCancelListener(new CancelListener(this));
		dialog.show();
	}

	public void showNotification() {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(android.R.drawable.stat_sys_download_done, "示例宝-正在下载", System.currentTimeMillis());

		notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_update);
		// The bar starts at 0 of 100; later values arrive only with speed messages, because
		// progress messages are ignored once notification is set.
		notification.contentView.setProgressBar(R.id.notification_progressBar, 100, 0, false);
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Tapping the notification brings an existing MainActivity to the front instead of
		// starting a new one.
		notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		updateNotification();
	}

	/**
	 * Picks the unit from the total: above 1 MiB sizes are shown in MiB, otherwise KiB; for
	 * 3145728 bytes unitSize becomes 1048576 and totalSize 3.0. Call this before
	 * setDownloadedSize, which divides by the same unitSize.
	 */
	public void setTotalSize(double totalSize) {
		if (totalSize > (1024 * 1024)) {
			this.unitSize = 1024 * 1024;
		} else {
			this.unitSize = 1024;
		}
		this.totalSize = totalSize / unitSize;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
		handler.sendEmptyMessage(1);
	}

	public void updateNotification() {
		// Requires showNotification to have run first, since notificationManager is only assigned
		// there.
		notificationManager.notify(notificationId, notification);
	}

	public void setDownloadedSize(double downloadedSize) {
		this.downloadedSize = downloadedSize / unitSize;
		handler.sendEmptyMessage(0);
	}

	public void cancelNotification() {
		if (notification != null) {
			notificationManager.cancel(notificationId);
		}
	};

	public void dismiss() {
		dialog.dismiss();
	}

}
