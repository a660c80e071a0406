package com.zentania.ui.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zentania.R;
import com.zentania.bean.Cookies;
import com.zentania.ui.base.InputActivity;
import com.zentania.ui.base.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen (links, back, file input, fx:// share) and the text input screen. */
public class WebAndInputTest extends FrameTestBase {

	@Test
	public void webPageWithUserLinksBackFileInputAndShare() throws Exception {
		Cookies user = loggedIn("13800138003");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		String page = "http://localhost:" + server.port() + "/page/help";
		WebActivity.launch(caller, "帮助中心", page);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		assertEquals("帮助中心", ((TextView) web.findViewById(R.id.titleNameTv)).getText().toString());
		WebView view = web.findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(view);
		// The logged-in user's uid is appended to the page address as a uid query parameter.
		assertEquals(page + "?uid=" + user.getUid(), shadow.getLastLoadedUrl());

		// A link opens inside; back walks the history first.
		String link = "http://localhost:" + server.port() + "/page/event";
		shadow.getWebViewClient().shouldOverrideUrlLoading(view, link);
		assertEquals(link, shadow.getLastLoadedUrl());
		// The shadow keeps no history, so the test enables going back by hand; back then calls
		// goBack once instead of finishing the screen.
		shadow.setCanGoBack(true);
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(web.isFinishing());

		// A file input opens the image chooser and gets the picked image.
		Uri[][] picked = new Uri[1][];
		// The callback stores the picked Uri array so that it can be compared once the chooser's
		// result comes back.
		shadow.getWebChromeClient().onShowFileChooser(view, files -> picked[0] = files, null);
		Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri image = Uri.parse("content://media/external/images/1");
		// A RESULT_OK reply carrying one image Uri reaches the callback as a one-element array.
		shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
		assertArrayEquals(new Uri[] { image }, picked[0]);

		// fx:// links share the server's texts to WeChat.
		shadow.getWebViewClient().shouldOverrideUrlLoading(view, "fx://invite");
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.myGridView) != null);
		Dialog share = ShadowDialog.getLatestDialog();
		GridView grid = share.findViewById(R.id.myGridView);
		// Clearing the last request first means the wait below sees only the request from this
		// click.
		WXAPIFactory.lastReq = null;
		// Item 1 of the grid sends to the timeline scene, and the share dialog closes afterwards.
		grid.performItemClick(null, 1, 1);
		waitFor(() -> WXAPIFactory.lastReq != null);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);
		assertTrue(WXAPIFactory.lastReq.message.title.startsWith("邀请好友"));
		assertFalse(share.isShowing());

		shadow.getWebViewClient().shouldOverrideUrlLoading(view, "fx://nothing");
		dialog("分享失败");
	}

	@Test
	public void inputCountsAndChecksItsText() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		String[] result = new String[1];
		// The arguments are a title, the prefilled text, a length limit, a check, and a callback
		// that receives the accepted text.
		InputActivity.launcher(caller, "邮箱", "", 30, InputActivity.CHECK_EMAIL, text -> result[0] = text);
		InputActivity input = Robolectric.buildActivity(InputActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		EditText text = input.findViewById(R.id.etInput);
		text.setText("ming@");
		// The counter shows length over limit: "ming@" has 5 characters against a limit of 30.
		assertEquals("5 / 30", ((TextView) input.findViewById(R.id.zishu)).getText().toString());
		input.findViewById(R.id.titleRightTv).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		// Rejected text shows a toast, leaves the callback uncalled and keeps the screen open.
		assertNull(result[0]);
		text.setText("ming@example.com");
		input.findViewById(R.id.titleRightTv).performClick();
		assertEquals("ming@example.com", result[0]);
		// Accepted text goes to the callback and finishes the screen.
		assertTrue(input.isFinishing());

		InputActivity.launcher(caller, "昵称", "小", 10, InputActivity.CHECK_NAME, t -> result[0] = t);
		input = Robolectric.buildActivity(InputActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		// The single prefilled character fails the name's minimum length, while a lone space
		// counts as empty.
		input.findViewById(R.id.titleRightTv).performClick();
		assertEquals("昵称必须大于2位", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.etInput)).setText(" ");
		input.findViewById(R.id.titleRightTv).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());

		// Prefilled text longer than the limit is cut to it.
		InputActivity.launcher(caller, "昵称", "小明同学", 2, InputActivity.CHECK_NAME, t -> result[0] = t);
		input = Robolectric.buildActivity(InputActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		// "小明同学" cut to a limit of 2 keeps its first two characters.
		assertEquals("小明", ((EditText) input.findViewById(R.id.etInput)).getText().toString());
	}
}
