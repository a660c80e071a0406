/*
 * Drives the screens of the more tab under Robolectric against a local server started from a JSON
 * data file. Each test builds an activity, acts on its views and uses waitFor until network
 * answers have reached the views. Setup and teardown come from MoreTestBase, whose startServer
 * reads the file path through dataFile. This class routes that path through the mutable data
 * field, so one test can restart the server on an edited copy. Some tests log in first, and some
 * use ServerUsers.changeNextReply to alter the server's next reply for one action type before the
 * screen asks for it.
 */
package com.zentania.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zentania.R;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.server.ServerUsers;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.log.YYYActivity2;
import com.zentania.ui.more.my.MyInviteCodeActivity;
import com.zentania.ui.more.other.EventListActivity;
import com.zentania.ui.more.other.HelpExActivity;
import com.zentania.ui.more.other.HelpListActivity;
import com.zentania.ui.more.other.MessageListActivity;
import com.zentania.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The "more" tab and the screens it opens without the account centre. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest extends MoreTestBase {

	private String data = super.dataFile();

	/**
	 * The base class's startServer calls this override on every start, so it always returns the
	 * current value of data.
	 */
	@Override
	String dataFile() {
		return data;
	}

	/**
	 * The id is the pull-to-refresh wrapper, and the inner ListView is what count and row read.
	 */
	static ListView list(android.app.Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.helpRefreshLv)).getRefreshableView();
	}

	/**
	 * Runs logged out, so the tab's entries that need an account lead to the registration screen
	 * instead.
	 */
	@Test
	public void tabShowsTheUnreadDotGatesLoginAndSharesTheApp() {
		// Clears the first-guide flag before MainActivity is built, so startup proceeds to the
		// tabs.
		CommonPrefs.getInstance().setFirstGuide(false);
		// The share texts the tab loads at once come back empty; the tap loads them again.
		ServerUsers.changeNextReply(server, "getShareConfig", (fields, reply) -> reply.add("data", new JsonArray()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_03).performClick();
		// Waits until the tab has stored 2 as the read count for the current uid. The red dot
		// check below depends on that answer having arrived.
		waitFor(() -> CachePrefs.getInstance().getReadedNum(CookiePrefs.getInstance().getUid()) == 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.redIv).getVisibility());

		main.findViewById(R.id.feedbackLL).performClick();
		// Without a session, tapping feedback starts RegisterPhoneActivity instead of the feedback
		// screen.
		assertEquals(RegisterPhoneActivity.class.getName(), started(main));
		main.findViewById(R.id.aboutLL).performClick();
		assertEquals(AboutActivity.class.getName(), started(main));

		main.findViewById(R.id.sharedLL).performClick();
		// Because the first share-config reply was emptied, the grid only exists after the tap's
		// second load, so the test polls for it.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.myGridView) != null);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.myGridView);
		assertEquals(6, grid.getAdapter().getCount());
		// Item 0 is the SMS target. Its sms_body contains the server's port, so the share link in
		// the text is built from the running local server.
		grid.performItemClick(null, 0, 0);
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals("示例理财安全透明的理财平台，100元起投  http://localhost:" + server.port() + "/", sms.getStringExtra("sms_body"));

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.welcomeLL).performClick();
		// The welcome entry reopens the guide and marks the start with the fromAbout extra.
		assertTrue(shadowOf(about).getNextStartedActivity().getBooleanExtra("fromAbout", false));
		about.findViewById(R.id.hotlineLL).performClick();
		assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackIsSentAndTheScreenCloses() {
		// Sending feedback needs a session.
		login();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		EditText text = feedback.findViewById(R.id.feedbookEt);
		View send = feedback.findViewById(R.id.confirmTv);
		// The send button follows the text field: it is disabled while empty, enabled with text
		// and disabled again when cleared.
		assertFalse(send.isEnabled());
		text.setText("希望增加更多项目");
		assertTrue(send.isEnabled());
		text.setText("");
		assertFalse(send.isEnabled());
		text.setText("希望增加更多项目");
		send.performClick();
		waitFor(() -> dialogText().equals("感谢您的反馈，我们会尽快处理"));
		confirm();
		// Confirming the thank-you dialog closes the feedback screen.
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void readingANoticeLowersTheCountAndOpensItsPage() {
		login();
		String uid = CookiePrefs.getInstance().getUid();
		// Seeds the unread count for this uid at 2. That matches the two notices the server
		// returns, so the decrement below is measurable.
		CachePrefs.getInstance().setReadedNum(uid, 2);
		MessageListActivity notices = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		ListView list = list(notices);
		waitFor(() -> count(list) == 2);
		View first = row(list, 0);
		assertEquals("春节假期提现安排", ((TextView) first.findViewById(R.id.titleTv)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.unreadIv).getVisibility());
		// The first tap on an unread notice lowers the count from 2 to 1 and opens the notice in
		// WebActivity.
		first.performClick();
		assertEquals(1, CachePrefs.getInstance().getReadedNum(uid));
		Intent web = shadowOf(notices).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		// row rebuilds the view from the adapter, so the now invisible dot reflects the adapter's
		// data and not a stale view.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.unreadIv).getVisibility());
		row(list, 0).performClick();
		// A second tap on the same, already read notice leaves the count at 1, so a notice is
		// counted only once.
		assertEquals(1, CachePrefs.getInstance().getReadedNum(uid));
	}

	@Test
	public void eventsAndHelpOpenTheirPages() throws Exception {
		EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
		ListView list = list(events);
		waitFor(() -> count(list) == 2);
		// Position 1 is clicked, and its page is the invite page.
		list.performItemClick(null, 1, 1);
		assertTrue(shadowOf(events).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).endsWith("/page/invite"));

		HelpExActivity help = Robolectric.buildActivity(HelpExActivity.class).setup().get();
		ExpandableListView groups = help.findViewById(R.id.expandableListView);
		waitFor(() -> groups.getExpandableListAdapter() != null);
		groups.expandGroup(0);
		groups.expandGroup(1);
		// Expanding group 1 collapsed group 0, so at most one help group stays open at a time.
		assertFalse(groups.isGroupExpanded(0));
		// Builds child 0 of group 1 straight from the adapter and clicks it. Its page is the help
		// page's safe anchor.
		groups.getExpandableListAdapter().getChildView(1, 0, true, null, groups).performClick();
		assertTrue(shadowOf(help).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).endsWith("/page/help#safe"));

		// The server must stop before restarting on a new file, because startServer replaces the
		// field without stopping the old instance.
		server.stop();
		File empty = File.createTempFile("data", ".json");
		// The lazy regex runs from "helps": [ to the first newline followed by two spaces and ].
		// That is the array's closing bracket at that indentation, so the whole list becomes []
		// and the rest of the file stays unchanged.
		Files.write(empty.toPath(), new String(Files.readAllBytes(new File(data).toPath()), StandardCharsets.UTF_8)
				.replaceAll("\"helps\": \\[[\\s\\S]*?\\n  \\]", "\"helps\": []").getBytes(StandardCharsets.UTF_8));
		data = empty.getPath();
		// Resets TestState and starts the server on the edited copy through the overridden
		// dataFile. The @After then stops this new instance.
		startServer();
		Robolectric.buildActivity(HelpExActivity.class).setup();
		// With no help entries, the screen only shows a toast, so the test waits for it and not
		// for the list.
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aHelpPageTheServerRefusedIsAskedForAgain() {
		HelpListActivity help = Robolectric.buildActivity(HelpListActivity.class).setup().get();
		PullToRefreshListView pull = help.findViewById(R.id.helpRefreshLv);
		// Waits until the first page has loaded 3 rows. Only then can a pull-up ask for a further
		// page.
		waitFor(() -> count(pull.getRefreshableView()) == 3);
		// The server refuses one page request, and the following pull-up must ask for startpage 2
		// again, not skip past the failed page.
		assertEquals("2", pageAfterAFailedOne(pull, "getHelpList"));
	}

	@Test
	public void inviteCodeIsShownCopiedAndShared() {
		login();
		MyInviteCodeActivity invite = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
		TextView code = invite.findViewById(R.id.inviteTv);
		waitFor(() -> code.getText().length() > 0);
		// A long press copies the shown code to the clipboard. The assertion compares it with the
		// view's own text, so the code's value does not matter.
		code.performLongClick();
		ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		invite.findViewById(R.id.confirmTv).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.myGridView);
		grid.performItemClick(null, 0, 0);
		// The SMS share text ends with the invite page URL carrying the same code.
		assertTrue(shadowOf(invite).getNextStartedActivity().getStringExtra("sms_body")
				.endsWith("/page/invite?invitecode=" + code.getText()));
	}

	@Test
	public void shakeSignsInOnceADay() {
		login();
		YYYActivity2 shake = Robolectric.buildActivity(YYYActivity2.class).setup().get();
		TextView result = shake.findViewById(R.id.resultTv);
		ShadowSensorManager sensors = shadowOf((SensorManager) shake.getSystemService(Context.SENSOR_SERVICE));
		// One accelerometer event with 20 on the x axis and gravity on z counts as a shake.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 20, 0, 9.8f }).build());
		// The first shake of the day signs in, and the server grants 5 points for a total of 5.
		waitFor(() -> shows(result, "签到成功，获得5积分，共5积分"));

		// A fresh screen receives no sensor event but still shows the already-signed tip, so the
		// once-a-day rule is checked when the screen loads.
		YYYActivity2 again = Robolectric.buildActivity(YYYActivity2.class).setup().get();
		TextView tip = again.findViewById(R.id.resultTv);
		waitFor(() -> tip.getVisibility() == View.VISIBLE && shows(tip, "今天已经签到过了，明天再来吧"));
	}

	@Test
	public void shakeAnsweredWithoutTheTextShowsTheMessage() {
		login();
		// The next addShake reply has an empty array as data and no reward text. The screen must
		// fall back to the plain success message.
		ServerUsers.changeNextReply(server, "addShake", (fields, reply) -> reply.add("data", new JsonArray()));
		YYYActivity2 shake = Robolectric.buildActivity(YYYActivity2.class).setup().get();
		shadowOf((SensorManager) shake.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 20, 0, 9.8f }).build());
		waitFor(() -> shows(shake.findViewById(R.id.resultTv), "签到成功"));
	}
}
