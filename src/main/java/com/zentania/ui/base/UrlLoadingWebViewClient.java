package com.zentania.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingWebViewClient extends WebViewClient {

	final WebActivity activity;

	UrlLoadingWebViewClient(WebActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning true stops the WebView's own load, because loadUrl has already loaded the url or
	 * started a share.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadUrl(url);
		return true;
	}

}
