/*
 * Builds and shows the app's dialogs: a full-width content menu, confirm dialogs with a
 * configurable title and buttons, one shared progress dialog, and a plain item list. The confirm
 * variants all go through showCustomConfirmDialog. It wires the buttons to CancelClickListener and
 * OkClickListener, so each press reaches the DialogCallback and then dismisses the dialog. The
 * progress dialog lives in one static field: showProgressDialog reuses it, and
 * dismissProgressDialog or any confirm dialog closes and clears it.
 */
package com.zentania.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zentania.R;

// 对话框
public class DialogUtil {

	/**
	 * Holds the single progress dialog; null means none is open.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * 显示一个对话框(菜单)
	 */
	public static Dialog showContentDialog(Activity activity, View content) {

		Dialog dialog = new Dialog(activity, R.style.menuDialog);
		dialog.setContentView(content);
		// 设置大小模式
		setDialogSize(dialog.getWindow().getAttributes(), activity);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	/**
	 * 显示确定对话框，不提供取消回调
	 */
	public static Dialog showConfirmDialog(Context context, String message, DialogCallback callback) {

		return showCustomConfirmDialog(context, "提示", message, null, "确定", callback);
	}

	/**
	 * 显示带回调结果的确定对话框
	 */
	public static Dialog showCustomConfirmDialog(Context context, String title, String content, String cancelText, String okText, DialogCallback callback) {

		// Closes and clears the shared progress dialog before the confirm dialog appears.
		dismissProgressDialog();
		Dialog dialog = new Dialog(context, R.style.confirmDialog);
		dialog.setContentView(R.layout.dialog_confirm);
		((TextView)dialog.findViewById(R.id.title)).setText(StringUtil.isBlank(title) ? "提示" : title);
		((TextView)dialog.findViewById(R.id.content)).setText(content);

		// A blank cancel text hides the whole cancel area, so the button's fallback label only
		// matters when the area is visible.
		dialog.findViewById(R.id.cancelLayout).setVisibility(StringUtil.isBlank(cancelText) ? View.GONE : View.VISIBLE);
		Button btnCancel = (Button) dialog.findViewById(R.id.bt_cancel);
		btnCancel.setText(StringUtil.isBlank(cancelText) ? "取消" : cancelText);
		btnCancel.setOnClickListener(new CancelClickListener(callback, dialog));

		Button btnOk = (Button) dialog.findViewById(R.id.bt_confirm);
		btnOk.setText(StringUtil.isBlank(okText) ? "确定" : okText);
		btnOk.setOnClickListener(new OkClickListener(callback, dialog));

		dialog.show();
		return dialog;
	}

	public static Dialog showCancelableConfirmDialog(Context context, String message, DialogCallback callback) {

		return showCustomConfirmDialog(context, "提示", message, "取消", "确定", callback);
	}

	public static void dismissProgressDialog() {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static ProgressDialog showProgressDialog(Context context, String message) {

		// An open progress dialog is reused and only its message is updated, so a later call with
		// a different context keeps the first dialog.
		if (progressDialog == null) {

			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
		} else {
			progressDialog.setMessage(message);
		}

		return progressDialog;
	}

	public static void showMessageDialog(Context context, String message) {

		showCustomConfirmDialog(context, "提示", message, null, "确定", null);
	}

	public static void showListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setItems(items, listener).show();
	}

	/**
	 * Writes the screen width into lp, and a height equal to the screen height less the top of the
	 * visible frame. For example, a screen 1920 px high whose frame starts at 72 gives 1848.
	 */
	protected static void setDialogSize(WindowManager.LayoutParams lp, Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();
		View view = activity.getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		lp.height = dm.heightPixels - rect.top;
		lp.width = dm.widthPixels;
	}
}
