/*
 * Drives ShareHelper.shareByType against a local AppServer and checks where each share type ends
 * up: a recorded WeChat request, a toast, or an Intent started from a plain Activity. start() runs
 * before each test, so every test gets a fresh server, root URL and host Activity, and stop()
 * shuts that server down afterwards. The two Weibo tests build their screens from an Intent that a
 * share produced, then click through sign-in and posting, waiting on toasts and label text because
 * results arrive asynchronously.
 */
package com.zentania.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sina.weibo.sdk.a.a.a;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.c;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.server.AppServer;
import com.zentania.share.ShareHelper;
import com.zentania.share.sina.Share2SinaWeiboActivity;
import com.zentania.share.tqq.Share2TTWeiboActivity;
import com.zentania.share.wechat.WechatShare;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

/** The share dispatcher and the two Weibo screens, with the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private AppServer server;
	private Activity activity;
	private String root;

	@Before
	public void start() throws Exception {
		server = TestState.startServer();
		// The root ends in a slash, so share() can append "img/icon.png" and "page/home" directly.
		root = "http://localhost:" + server.port() + "/";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Polls until the supplier's value equals expected, then asserts once more, so that if waiting
	 * ends without a match the failure reports both values.
	 */
	private static void await(Object expected, Supplier<Object> shown) throws InterruptedException {
		TestState.waitFor(() -> expected.equals(shown.get()));
		assertEquals(expected, shown.get());
	}

	/**
	 * Every call uses the same title, summary, image under root and page URL, and returns the next
	 * started Intent, which is null for types that start nothing; the WeChat and toast cases
	 * ignore it.
	 */
	private Intent share(int type) {
		ShareHelper.shareByType(activity, type, "标题", "简介", root + "img/icon.png", root + "page/home");
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void dispatchesEachType() throws Exception {
		WXAPIFactory.lastReq = null; // a static: it may hold an earlier test's share
		share(2);
		// Type 2 is checked as the timeline scene with a non-empty thumbnail, so its request is
		// awaited rather than read at once.
		await(true, () -> WXAPIFactory.lastReq != null);
		SendMessageToWX.Req req = WXAPIFactory.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertTrue(req.message.thumbData.length > 0);
		assertEquals(root + "page/home", ((com.tencent.mm.sdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
		WXAPIFactory.lastReq = null;
		// With a null image URL, type 1 lands in the session scene and its message carries no
		// thumbnail data.
		ShareHelper.shareByType(activity, 1, "标题", "简介", null, root);
		await(true, () -> WXAPIFactory.lastReq != null);
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
		assertEquals(null, WXAPIFactory.lastReq.message.thumbData);
		// The direct call with true as its last argument also gives the session scene, and it is
		// asserted straight after the call, without waiting.
		WechatShare.shareWebpage("标题", "简介", null, root, true);
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);

		// With a prepared reply of ret 0, type 4 ends in 分享成功 and the recorded share has cflag 1;
		// type 3, run next, ends in 分享失败.
		c.setNextShareReply(new JSONObject("{\"ret\":0}"));
		share(4);
		await("分享成功", ShadowToast::getTextOfLatestToast);
		assertEquals(1, c.lastShare.getInt("cflag"));
		share(3);
		await("分享失败", ShadowToast::getTextOfLatestToast);

		// Types 5 and 6 start the two Weibo screens; 7 and 8 start a chooser that wraps a send
		// Intent in EXTRA_INTENT, with the fixed prefix as its subject and prefix, title and page
		// URL as its text.
		assertEquals("来自示例应用的分享: 标题", share(5).getStringExtra("title"));
		assertEquals(Share2TTWeiboActivity.class.getName(), share(6).getComponent().getClassName());
		Intent chooser = share(7);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("来自示例应用的分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("来自示例应用的分享: 标题 " + root + "page/home", share(8).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sinaBindsAfterACancelShowsTheNameAndPosts() throws Exception {
		Intent intent = share(5);
		Share2SinaWeiboActivity sina = Robolectric.buildActivity(Share2SinaWeiboActivity.class, intent).setup().get();
		await(true, () -> ShadowToast.showedToast("授权取消")); // among others: a previous class's requests may fail late
		TextView bind = (TextView) sina.findViewById(R.id.titleRightTv);
		// The expected label is the prefix, the first two characters of the id 123456 and an
		// ellipsis.
		a.setNextSignIn("123456", "token1", 3600);
		bind.performClick();
		await("微博用户12...", () -> bind.getText().toString());
		((TextView) sina.findViewById(R.id.titleEt)).setText("看看");
		sina.findViewById(R.id.confirmBt).performClick();
		await("微博分享成功", ShadowToast::getTextOfLatestToast);
		// The posted status is the text typed into titleEt, a space, then the page URL from the
		// Intent.
		assertEquals("看看 " + root + "page/home", com.sina.weibo.sdk.net.a.lastParams.get("status"));
		// Advances the main looper by two seconds of virtual time, so the screen's delayed finish
		// runs before isFinishing is asserted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(sina.isFinishing());

		// The token is kept: the next visit shows the name without signing in.
		Share2SinaWeiboActivity next = Robolectric.buildActivity(Share2SinaWeiboActivity.class, intent).setup().get();
		await("微博用户12...", () -> ((TextView) next.findViewById(R.id.titleRightTv)).getText().toString());
	}

	@Test
	public void tencentLogsInAfterACancelAndPosts() throws Exception {
		Share2TTWeiboActivity tqq = Robolectric.buildActivity(Share2TTWeiboActivity.class, share(6)).setup().get();
		// The screen opens with a cancelled login. After sign-in, the label shows the prefix plus
		// "op", the first two characters of "openid".
		await(true, () -> ShadowToast.showedToast("已取消"));
		TextView login = (TextView) tqq.findViewById(R.id.titleRightTv);
		c.setNextSignIn("openid", "token1");
		login.performClick();
		await("QQ用户op...", () -> login.getText().toString());

		// A reply with ret 100030 gives the re-login message; the next click, with no reply
		// prepared, posts successfully.
		com.tencent.open.d.a.setNextReply(new JSONObject("{\"ret\":100030}"));
		tqq.findViewById(R.id.confirmBt).performClick();
		await("分享失败，需重新登录", ShadowToast::getTextOfLatestToast);
		tqq.findViewById(R.id.confirmBt).performClick();
		await("微博分享成功", ShadowToast::getTextOfLatestToast);
		// Unlike the Sina post, this text joins prefix, title, summary and page URL, separated by
		// spaces.
		assertEquals("来自示例应用的分享: 标题 简介 " + root + "page/home", com.tencent.open.d.a.lastText);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(tqq.isFinishing());
	}
}
