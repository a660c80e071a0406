/*
 * Routes a share request to one channel by an integer type: 1 and 2 go to WeChat session or
 * timeline, 3 and 4 to QQ friend or Qzone, 5 and 6 open the Sina and Tencent Weibo activities, and
 * 7 and 8 go to ShareUtil's text shares. initSdks must run before types 1 to 4, since those use
 * the static WeChat and QQ handles it sets.
 */
package com.zentania.share;

import android.app.Activity;
import android.content.Context;

import com.zentania.share.util.ShareUtil;
import com.zentania.share.qq.QqShare;
import com.zentania.share.sina.SinaShareLauncher;
import com.zentania.share.wechat.WechatShare;

/**
 * 分享工具类，按渠道分发分享内容。
 */
public class ShareHelper {

	public static void initSdks(Context context) {
		WechatShare.registerApp(context, "YOUR_WECHAT_APP_ID");
		QqShare.initTencent(context, "YOUR_QQ_APP_ID");
	}
	
	public static void shareByType(Activity context, int type,
			String title, String desc, String imgUrl, String url) {

		// A type outside 1 to 8 matches no case, so the call does nothing.
		switch (type) {
		case 1: // 微信好友
			WechatShare.shareWebpageByThumbUrl(title,
					desc, imgUrl,
					url, true);
			break;
		case 2: // 微信朋友圈
			WechatShare.shareWebpageByThumbUrl(title,
					desc, imgUrl,
					url, false);
			break;
		case 3: // QQ好友
			QqShare.shareToQq(context,
					title, desc,
					imgUrl, url, false);
			break;
		case 4: // QQ空间
			QqShare.shareToQq(context, title,
					desc, imgUrl, url, true);
			break;
			
		case 5: // 新浪微博
			// The Weibo channels put a fixed prefix before the title and pass desc as the intro;
			// imgUrl is not passed.
			SinaShareLauncher.launch(context, "来自示例应用的分享: " + title, desc, url);
			break;
			
		case 6: // 腾讯微博
			QqShare.shareToTencentWeibo(context, "来自示例应用的分享: " + title,
					desc, url);
			break;
			
		case 7: // 带标题的系统分享
			// Type 7 passes the prefix as a separate title argument and the prefix, title and url
			// as the body; type 8 sends only the body text.
			ShareUtil.shareWithTitle(context, "来自示例应用的分享", "来自示例应用的分享" + ": "
					+ title + " " + url);
			break;
		case 8: // 纯文本分享
			ShareUtil.shareText(context, "来自示例应用的分享: " + title + " " + url);
			break;
		}
	}
}
