/*
 * Chrome client that feeds WebView events back into WebActivity: file-input requests go to its
 * image chooser, load progress drives its progress bar, and the page title fills the header when
 * no title was passed in.
 */
package com.zentania.ui.base;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zentania.common.StringUtil;

class MyWebClient extends WebChromeClient {

	final WebActivity activity;

	MyWebClient(WebActivity activity) {
		this.activity = activity;
	}

	/**
	 * All three overloads ignore the accept type and capture hints and open the same image
	 * chooser.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		activity.chooserFile(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		activity.chooserFile(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		activity.chooserFile(uploadMsg);
	}

	/** The file input's chooser on Android 5 and later, which no longer call openFileChooser. */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		activity.chooserFiles(filePathCallback);
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Lifts the image block that loadUrl sets before each load; it runs on every progress
		// report.
		activity.webView.getSettings().setBlockNetworkImage(false);
		activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (StringUtil.isBlank(activity.title)) {
			activity.setTitle(title);
		}
	}

}
