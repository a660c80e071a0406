/*
 * Completes a WeChat webpage share once the thumbnail download ends. It holds the share fields
 * until the response arrives, then calls shareWebpage with the downloaded bytes on success, or
 * with no thumbnail on failure, so a failed image still sends the share.
 */
package com.zentania.share.wechat;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ThumbDownloadHandler extends AsyncHttpResponseHandler {
	private final boolean toSession;
	private final String description;
	private final String webpageUrl;
	private final String title;

	ThumbDownloadHandler(String title, String description, String webpageUrl,
			boolean toSession) {
		this.title = title;
		this.description = description;
		this.webpageUrl = webpageUrl;
		this.toSession = toSession;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		WechatShare.shareWebpage(title, description, null,
				webpageUrl, toSession);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] imageData) {
		WechatShare.shareWebpage(title, description, imageData,
				webpageUrl, toSession);
	}
}
