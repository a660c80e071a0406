/*
 * Sends webpage messages to WeChat through one static IWXAPI, which registerApp must set before
 * any send. shareWebpageByThumbUrl downloads the thumbnail first, and ThumbDownloadHandler then
 * calls shareWebpage. shareWebpage builds the message and hands it to sendMessage, which picks the
 * session or timeline scene.
 */
package com.zentania.share.wechat;

import android.content.Context;

import com.zentania.api.Api;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatShare {
	
	private static IWXAPI api;

	private static String createTransactionId(String type) {
		// The type comes first and the current millisecond time follows: type webpage at time 123
		// gives webpage123, and a null type gives only 123.
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static void registerApp(final Context context, final String appId) {
		api = WXAPIFactory.createWXAPI(context, appId, true);
		api.registerApp(appId);
	}

	public static void shareWebpageByThumbUrl(String title, String desc,
			String imgUrl, String webpageUrl, boolean toSession) {
		Api.sendRequestByUrl(imgUrl, new ThumbDownloadHandler(title, desc,
				webpageUrl, toSession));
	}

	private static boolean sendMessage(WXMediaMessage msg, String type,
			boolean toSession) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransactionId(type);
		req.message = msg;
		// true picks the chat session scene and false the timeline.
		req.scene = toSession ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		return api.sendReq(req);
	}

	public static boolean shareWebpage(String title, String desc,
			byte[] thumbData, String webpageUrl, boolean toSession) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = title;
		msg.description = desc;
		msg.thumbData = thumbData;
		return sendMessage(msg, "webpage", toSession);
	}
}
