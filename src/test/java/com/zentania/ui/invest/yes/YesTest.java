/*
 * Tests the charity activity screens against AppServer started fresh for each test: YesActivity
 * with its tabs, banner and initiator and student lists, the BeFirstActivity initiator form, the
 * two donation screens, the contact picker and the donation result. Users are logged in, verified
 * and given cards through TestState and reply, which calls the server directly, so the tests can
 * also read back what the server now holds, such as initiators, supporters, participant counts and
 * totals. The payment classes MobileSecurePayer and APPayAssistEx take a preset next result and
 * record the last order the app passed them, which lets the tests check the amount and the
 * signature the server made. The Contacts provider supplies a fixed contact list, and the helpers
 * at the end open screens with string extras, fill the donation form and wait on asynchronous
 * results.
 */
package com.zentania.ui.invest.yes;

import static com.zentania.TestState.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allinpay.appayassistex.APPayAssistEx;
import com.google.gson.Gson;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.bean.PayData;
import com.zentania.server.AppServer;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.wealth.inout.PayOnlineResultActivity;
import com.zentania.view.SwitchBar;
import com.zentania.view.indicator.ScrollViewPager;
import com.yintong.pay.utils.MobileSecurePayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The charity activity ("yes") screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class YesTest {

	/**
	 * Started before and stopped after each test.
	 */
	private AppServer server;

	/** The phone's contacts, as the contacts provider gives them. */
	public static class Contacts extends ContentProvider {
		/**
		 * Every query returns the same five rows whatever the uri, projection or selection;
		 * contact 1 appears twice, its number written two ways.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The columns use the Phone data kind's names for number, display name and contact id.
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.NUMBER, Phone.DISPLAY_NAME, Phone.CONTACT_ID });
			cursor.addRow(new Object[] { "+86 138-0000-0001", "陈一", "1" });
			cursor.addRow(new Object[] { "13800000002", "陈二", "2" });
			cursor.addRow(new Object[] { "138 0000 0001", "陈一", "1" });
			cursor.addRow(new Object[] { "13800000003", "陈三", "3" });
			cursor.addRow(new Object[] { "13800000004", "陈四", "4" });
			return cursor;
		}

		/**
		 * Only query returns data; the other provider methods return empty values.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void startServer() throws Exception {
		server = TestState.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void detailShowsTheActivityItsInitiatorsStudentsAndPages() throws Exception {
		// Activity 1 has two initiators and two students.
		YesActivity yes = open(YesActivity.class, "yesid", "1");
		ListView cs = yes.findViewById(R.id.csLv), students = yes.findViewById(R.id.studentLv);
		waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2 && cs.getAdapter().getCount() == 2);
		assertEquals("YES助学行动", text(yes, R.id.titleNameTv));
		assertEquals("40", text(yes, R.id.countTv));
		// The total before any donation, 1,200, which the LianLian test later sees reach 1,230.00.
		assertTrue(text(yes, R.id.amountTv).contains("1,200"));
		assertEquals(View.GONE, yes.findViewById(R.id.progressBar).getVisibility());
		assertEquals(View.VISIBLE, yes.findViewById(R.id.indicator).getVisibility());
		ScrollViewPager banner = yes.findViewById(R.id.scrollViewPager);
		int shown = banner.getCurrentItem();
		// Three seconds of looper time move the two-page banner on by one page, so 1 − shown is
		// the other page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1 - shown, banner.getCurrentItem());

		// The tab bars: tab 1 of a students' activity is the students list.
		SwitchBar middle = yes.findViewById(R.id.middleLL).findViewById(R.id.switchBar);
		// Tab 1 shows the students list and hides the initiators'.
		middle.textViews[1].performClick();
		assertEquals(View.VISIBLE, students.getVisibility());
		assertEquals(View.GONE, cs.getVisibility());

		// Row buttons: a link opens the page, else the text shows in a dialog.
		cs.getAdapter().getView(0, null, cs).findViewById(R.id.selectTv).performClick();
		// Initiator 0 has a link, which opens in WebActivity; initiator 1 has none, so its text
		// shows as the dialog title.
		assertTrue(shadowOf(yes).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).endsWith("/page/yes"));
		cs.getAdapter().getView(1, null, cs).findViewById(R.id.selectTv).performClick();
		assertEquals("请和我一起帮孩子们读完这个学期！", dialogText(R.id.titleTv));
		students.getAdapter().getView(0, null, students).findViewById(R.id.selectTv).performClick();
		// Student 0's button shows a dialog beginning with the student's name and age; student 1's
		// opens a web page.
		assertTrue(dialogText(R.id.titleTv).startsWith("张小花，9岁"));
		students.getAdapter().getView(1, null, students).findViewById(R.id.selectTv).performClick();
		assertEquals(WebActivity.class.getName(), shadowOf(yes).getNextStartedActivity().getComponent().getClassName());

		// The right title button starts YesWebActivity with the activity's HTML in the data extra;
		// its title comes from the title extra, with a default once that extra is removed.
		yes.findViewById(R.id.titleRightTv).performClick();
		Intent page = shadowOf(yes).getNextStartedActivity();
		assertEquals("<p>为山区学生筹集学费与书本费。</p>", page.getStringExtra("data"));
		assertEquals("助学行动介绍", text(Robolectric.buildActivity(YesWebActivity.class, page).setup().get(), R.id.titleNameTv));
		page.removeExtra("title");
		assertEquals("详情", text(Robolectric.buildActivity(YesWebActivity.class, page).setup().get(), R.id.titleNameTv));
	}

	@Test
	public void anInitiatorsSupportersShowOnceFetched() throws Exception {
		YesActivity yes = open(YesActivity.class, "yesid", "1");
		ListView cs = yes.findViewById(R.id.csLv);
		waitFor(() -> cs.getAdapter() != null && cs.getAdapter().getCount() == 2);
		// Clicking initiator row 0 fetches its supporters and shows them in a dialog when they
		// arrive.
		cs.performItemClick(null, 0, 0);
		waitFor(() -> "希望小学的支持者".equals(dialogText(R.id.titleTv)));
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.supportLv);
		assertEquals("李雷", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.nameTv)).getText().toString());
		Dialog first = ShadowDialog.getLatestDialog();
		first.findViewById(R.id.confirmTv).performClick();
		assertFalse(first.isShowing());

		// No wait here: after the click a new dialog, not the first one reopened, must already be
		// showing.
		cs.performItemClick(null, 0, 0); // from the cache, at once
		assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("希望小学的支持者", dialogText(R.id.titleTv));
	}

	@Test
	public void signingUpNeedsTheRealNameThenTheInitiatorFormThenDonates() throws Exception {
		// Logged in with a card but without real-name verification.
		login("13700000006", false, true);
		YesActivity yes = open(YesActivity.class, "yesid", "1");
		waitFor(() -> yes.yes != null);
		yes.findViewById(R.id.supportTv).performClick();
		// The support button first requires the real name.
		waitFor(() -> "尚未实名".equals(dialogText(R.id.content)));

		// Verifying on the server lets the next click reach the dialog for the initiator's name
		// and phone.
		reply("editVerification", "idcardname", "赵六", "idcard", "110101199003071233");
		yes.findViewById(R.id.supportTv).performClick();
		waitFor(() -> "请输入发起人的姓名和手机号".equals(dialogText(R.id.titleTv)));
		Dialog input = ShadowDialog.getLatestDialog();
		// An empty name is refused with a toast and the dialog stays open.
		input.findViewById(R.id.confirmTv).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		assertTrue(input.isShowing());
		((EditText) input.findViewById(R.id.nameEt)).setText("赵六");
		((EditText) input.findViewById(R.id.phoneEt)).setText("13700000006");
		input.findViewById(R.id.confirmTv).performClick();
		// Confirming starts the initiator form with the gyid the server assigned.
		Intent form = nextStarted(yes);
		assertEquals(BeFirstActivity.class.getName(), form.getComponent().getClassName());
		String gyid = form.getStringExtra("gyid");

		BeFirstActivity first = Robolectric.buildActivity(BeFirstActivity.class, form).setup().get();
		// The form is filled with the verified name and its phone field is locked.
		assertEquals("赵六", text(first, R.id.nameEt));
		assertFalse(first.findViewById(R.id.phoneEt).isEnabled());
		((EditText) first.findViewById(R.id.nicknameEt)).setText("小赵");
		((EditText) first.findViewById(R.id.signEt)).setText("一起帮帮孩");
		// A five-character call to action is below the six-character minimum.
		first.findViewById(R.id.confirmTv).performClick();
		assertEquals("号召令不少于6个字", ShadowToast.getTextOfLatestToast());

		// A photo from the gallery, cropped.
		first.findViewById(R.id.logoIv).performClick();
		// Item 1 of the chooser starts an ACTION_PICK; the picked file is a 20x20 PNG in the cache
		// directory.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity shadow = shadowOf(first);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadow.getNextStartedActivity();
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The crop output is written here as a 30x30 JPEG before the crop result returns, so the
		// form can load it into the logo.
		Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(cropped.getPath()));
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
		assertNotNull(((android.widget.ImageView) first.findViewById(R.id.logoIv)).getDrawable());

		((EditText) first.findViewById(R.id.signEt)).setText("一起帮帮山里的孩子");
		// With a long enough text the form submits, shows the success toast and opens the donation
		// screen for the same gyid.
		first.findViewById(R.id.confirmTv).performClick();
		Intent pay = nextStarted(first);
		assertEquals(YesPay4LLpayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(gyid, pay.getStringExtra("gyid"));
		assertEquals("发起成功，快邀请好友支持您吧", ShadowToast.getTextOfLatestToast());
		JSONArray initiators = reply("getFaqiren", "yesid", "1").getJSONArray("data");
		// The new initiator is third in the server's list, after the two from the data, and its
		// picture is served back at more than 100 bytes.
		JSONObject mine = initiators.getJSONObject(2);
		assertEquals("赵六", mine.getString("xinming"));
		assertEquals("一起帮帮山里的孩子", mine.getString("about"));
		assertTrue(new URL(mine.getString("picurl")).openStream().readAllBytes().length > 100);

		// Now an initiator: supporting goes straight to the donation.
		yes.findViewById(R.id.supportTv).performClick();
		assertEquals(gyid, nextStarted(yes).getStringExtra("gyid"));
	}

	@Test
	public void theInitiatorFormSendsTheTypedPhoneAndAsksBeforeDroppingInput() throws Exception {
		// Verified, without a card.
		login("13700000010", true, false);
		// The server hands out a gyid for this name and phone before the form opens with it.
		String gyid = reply("getYesSubInfo", "yesid", "1", "xinming", "赵七", "souji", "13700000010").getString("gyid");
		Intent form = new Intent().putExtra("yesid", "1").putExtra("gyid", gyid);
		BeFirstActivity empty = Robolectric.buildActivity(BeFirstActivity.class, form).setup().get();
		// With nothing typed, back closes the form at once.
		empty.findViewById(R.id.titleLeftTv).performClick();
		assertTrue(empty.isFinishing());

		BeFirstActivity first = Robolectric.buildActivity(BeFirstActivity.class, form).setup().get();
		((EditText) first.findViewById(R.id.nameEt)).setText("赵七");
		((EditText) first.findViewById(R.id.phoneEt)).setText("13700000011");
		// Once something is typed, back asks before dropping it and the form stays open.
		first.findViewById(R.id.titleLeftTv).performClick();
		assertEquals("放弃编辑？", dialogText(R.id.content));
		assertFalse(first.isFinishing());
		((EditText) first.findViewById(R.id.nicknameEt)).setText("小赵");
		((EditText) first.findViewById(R.id.signEt)).setText("一起帮帮山里的孩子");
		// The form is submitted with a phone different from the one the gyid was made with.
		first.findViewById(R.id.confirmTv).performClick();
		waitFor(() -> "发起成功，快邀请好友支持您吧".equals(ShadowToast.getTextOfLatestToast()));
		// The initiator now known by the typed phone.
		assertEquals("0", reply("getYesSubInfo", "yesid", "1", "xinming", "赵七", "souji", "13700000011").getString("msgcode"));
	}

	@Test
	public void donatingNeedsACardAndValidFriendsAndPaysThroughLianLian() throws Exception {
		// Verified, no card yet.
		login("13700000007", true, false);
		YesActivity yes = open(YesActivity.class, "yesid", "1");
		waitFor(() -> yes.yes != null);
		yes.findViewById(R.id.supportTv).performClick();
		// The name and phone dialog is recognised by its nameEt field.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.nameEt) != null);
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.nameEt)).setText("王老师");
		((EditText) input.findViewById(R.id.phoneEt)).setText("13900000002");
		input.findViewById(R.id.confirmTv).performClick();
		Intent donation = nextStarted(yes);
		// This name and phone lead to the existing initiator with gyid 2.
		assertEquals("2", donation.getStringExtra("gyid"));

		YesPay4LLpayActivity pay = Robolectric.buildActivity(YesPay4LLpayActivity.class, donation).setup().get();
		// The pay screen checks the card as it starts and reports none.
		waitFor(() -> "尚未绑定银行卡".equals(dialogText(R.id.content)));
		// A card bound on the server is enough for the screen's next check.
		bindCard();
		fill(pay, "1230000");
		// The button shows 30 yuan, the amount the order later carries.
		assertEquals("我要捐款￥30元", text(pay, R.id.confirmBt));
		pay.findViewById(R.id.titleRightTv).performClick(); // checks the card again first
		// The seven-digit second phone is then refused by the phone check.
		waitFor(() -> "第二位好汉手机号码不正确".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) pay.findViewById(R.id.phoneEt02)).setText("13800000002");
		// With a success code as the payer's next result, the result screen opens with isSuccess
		// and the pay screen closes.
		MobileSecurePayer.setNextResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\",\"result_pay\":\"SUCCESS\"}");
		pay.findViewById(R.id.confirmBt).performClick();
		Intent result = nextStarted(pay);
		assertEquals(PayOnlineResultActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(result.getBooleanExtra("isSuccess", false));
		assertTrue(pay.isFinishing());
		// lastOrder is the JSON order the app passed to the payer: 30.00 yuan and a risk_item with
		// the verified full name.
		JSONObject order = new JSONObject(MobileSecurePayer.lastOrder);
		assertEquals("30.00", order.getString("money_order"));
		assertTrue(order.getString("risk_item").contains("\"user_info_full_name\":\"张三\""));
		// Signed by the server over what the pay service gets; the merchant key stays there.
		String key = server.data.getAsJsonObject("yes").getAsJsonObject("pay").get("key").getAsString();
		// Every field of the order, sign included, goes into the map that AppServer.sign gets with
		// the server's key.
		Map<String, String> fields = new HashMap<String, String>();
		for (Iterator<String> names = order.keys(); names.hasNext();) {
			String name = names.next();
			fields.put(name, order.getString(name));
		}
		assertEquals(AppServer.sign(fields, key), order.getString("sign"));
		// The server's answer to a donation request does not contain the merchant key.
		assertFalse(reply("addYesJuan", "gyid", "2", "friend_n_a", "陈一", "friend_t_a", "13800000001", "friend_n_b", "陈二",
				"friend_t_b", "13800000002", "friend_n_c", "陈三", "friend_t_c", "13800000003", "about", "请和我一起支持助学")
				.toString().contains(key));
		// It counts once the pay service's signed notify reports it paid, and once only.
		assertEquals("40", detail("caiyu"));
		// The same notify sent twice gets "0" both times, yet the count moves only from 40 to 41
		// and the total from 1,200 to 1,230.00.
		for (int i = 0; i < 2; i++) {
			assertEquals("0", TestState.notifyPaid(order.getString("notify_url"), order.getString("no_order"), "30.00", key));
		}
		assertEquals("41", detail("caiyu"));
		assertEquals("1230.00", detail("zong"));
		// The payer becomes the first supporter of initiator 2.
		assertEquals("张三", reply("getYesZichi", "gyid", "2").getJSONArray("data").getJSONObject(0).getString("xinming"));

		// Unpaid (the stand-in's own answer): the failure shows, the form stays.
		YesPay4LLpayActivity again = Robolectric.buildActivity(YesPay4LLpayActivity.class, donation).setup().get();
		// No next result is set before this payment, and the payer answers unpaid with code 9999.
		fill(again, "13800000002");
		again.findViewById(R.id.confirmBt).performClick();
		result = nextStarted(again);
		assertFalse(result.getBooleanExtra("isSuccess", true));
		assertEquals("未支付，交易状态码:9999", result.getStringExtra("tips"));
		// On failure the pay screen stays open and the server's counts do not change.
		assertFalse(again.isFinishing());
		assertEquals("41", detail("caiyu"));
		assertEquals("1230.00", detail("zong"));
		assertEquals(1, reply("getYesZichi", "gyid", "2").getJSONArray("data").length());

		// An order without a risk_item array goes to the payer all the same.
		new LLpayQueryCallback(again, again).onSuccess("0", "", null, new JSONArray("[{\"no_order\":\"YES1\",\"money_order\":\"30.00\"}]"));
		// The callback is called directly with an order lacking risk_item, and the order still
		// reaches the payer.
		assertEquals("YES1", new JSONObject(MobileSecurePayer.lastOrder).getString("no_order"));
	}

	/** A field of activity 1 as the server gives it now. */
	private static String detail(String field) throws Exception {
		// Reads the field from the first data row of the server's current detail for activity 1.
		return reply("getYesDetail", "yesid", "1").getJSONArray("data").getJSONObject(0).getString(field);
	}

	@Test
	public void upToThreeContactsFillThePayForm() throws Exception {
		// Registers Contacts under the contacts authority so the picker's queries reach it.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		login("13700000008", true, true);
		YesPay4LLpayActivity pay = open(YesPay4LLpayActivity.class, "gyid", "2", "yesid", "1", "title", "YES助学行动", "pics", "");
		pay.findViewById(R.id.selectTv).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(pay).getNextStartedActivityForResult();
		// The picker is started for a result with request code 2.
		assertEquals(2, picker.requestCode);

		YesPaySelectActivity select = Robolectric.buildActivity(YesPaySelectActivity.class, picker.intent).setup().get();
		ListView contacts = select.findViewById(R.id.lv);
		AdapterView<?> chosen = select.findViewById(R.id.gv);
		// Five provider rows give four contacts: the two rows of contact 1 differ only in spaces,
		// dashes and the +86 prefix.
		waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 4);
		for (int i = 0; i < 4; i++) {
			// Clicking all four picks three; the fourth is refused with the at-most-three toast.
			contacts.getAdapter().getView(i, null, contacts).performClick();
		}
		assertEquals("最多选择三个联系人", ShadowToast.getTextOfLatestToast());
		assertEquals(3, chosen.getAdapter().getCount());
		// Clicking the third chip's label removes it, freeing a place for contact index 3.
		chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.labelTv).performClick();
		contacts.getAdapter().getView(3, null, contacts).performClick();
		assertEquals("陈四", ((TextView) chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.labelTv)).getText().toString());
		// Leaving by the left title button finishes the picker with RESULT_OK.
		select.findViewById(R.id.titleLeftTv).performClick();
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		// The result carries no data; the form fills from the three friends in
		// MyApplication.friends, the first number without its formatting.
		shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK, null);
		assertEquals("陈一", text(pay, R.id.nameEt01));
		assertEquals("13800000001", text(pay, R.id.phoneEt01));
		assertEquals("13800000004", text(pay, R.id.phoneEt03));
		assertEquals(3, MyApplication.friends.size());
	}

	@Test
	public void allinPayDonationEndsOnTheResultScreenWhichShares() throws Exception {
		// Verified and with a card.
		login("13700000009", true, true);
		YesPayActivity pay = open(YesPayActivity.class, "gyid", "2", "yesid", "1", "title", "YES助学行动",
				"pics", "http://localhost:" + server.port() + "/img/yes1.png");
		assertEquals(View.INVISIBLE, pay.findViewById(R.id.indicator).getVisibility());
		fill(pay, "13800000002");
		// payAmount 3000 matches the orderAmount of 3000 and shows as 30.00 yuan, so the amount
		// reaches the payer in cents.
		APPayAssistEx.setNextResult("{\"allinpay_pay_res\":\"allinpay_pay_success\",\"payAmount\":\"3000\",\"payTime\":\"20150301120000\",\"payOrderId\":\"1\"}");
		pay.findViewById(R.id.confirmBt).performClick();
		// getNextStartedActivityForResult removes what it returns, so the lambda keeps it in a
		// one-slot array.
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		TestState.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null);
		ShadowActivity.IntentForResult done = started[0];
		assertNotNull(done);
		assertEquals("3000", new JSONObject(APPayAssistEx.lastPayData).getString("orderAmount"));
		// PayData.setSignMsg with the server's key recomputes the signature, which must equal the
		// one the app sent.
		PayData signed = new Gson().fromJson(APPayAssistEx.lastPayData, PayData.class);
		signed.setSignMsg(server.data.getAsJsonObject("yes").getAsJsonObject("pay").get("key").getAsString());
		assertEquals(signed.signMsg, new JSONObject(APPayAssistEx.lastPayData).getString("signMsg"));
		assertEquals("成功提交\n￥30.00元", done.intent.getStringExtra("tips02"));
		// A success without the amount shows as a success all the same.
		APPayAssistEx.setNextResult("{\"allinpay_pay_res\":\"allinpay_pay_success\"}");
		pay.findViewById(R.id.confirmBt).performClick();
		TestState.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null);
		assertTrue(started[0].intent.getBooleanExtra("isSuccess", false));
		// A success without payAmount shows the tips line with no amount.
		assertEquals("成功提交", started[0].intent.getStringExtra("tips02"));

		YesPayResultActivity result = Robolectric.buildActivity(YesPayResultActivity.class, done.intent).setup().get();
		// Sharing is turned on asynchronously, so the flag is polled before the share button is
		// used.
		waitFor(() -> result.shareEnabled);
		result.findViewById(R.id.confirmBt).performClick();
		AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(R.id.myGridView);
		// The share dialog offers six targets; item 0 starts a chooser whose text still counts 40
		// participants.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent chooser = shadowOf(result).getNextStartedActivity();
		// The donation counts once the pay service's notify arrives; none has yet.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("已有40人参与"));

		// The same intent marked as failed builds a second result screen, whose love row finishes
		// it with RESULT_OK.
		done.intent.putExtra("isSuccess", false);
		YesPayResultActivity failed = Robolectric.buildActivity(YesPayResultActivity.class, done.intent).setup().get();
		failed.findViewById(R.id.loveLL).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
		assertTrue(failed.isFinishing());
	}

	@Test
	public void descriptionTabUnknownActivityAndLoggedOutSupport() throws Exception {
		// create() only, so the screen has neither started nor resumed when the initiators' list
		// is requested.
		YesActivity yes = Robolectric.buildActivity(YesActivity.class, new Intent().putExtra("yesid", "2")).create().get();
		yes.refreshCsList(); // the initiators' answer ahead of the detail
		waitFor(() -> yes.yes != null);
		// The progress bar hides once the detail arrives, even with the list requested first.
		assertEquals(View.GONE, yes.findViewById(R.id.progressBar).getVisibility());
		// Top tab 1 shows the description web view, and activity 2 shows no right title button.
		yes.topSwitchBar.textViews[1].performClick();
		assertEquals(View.VISIBLE, yes.findViewById(R.id.webView).getVisibility());
		assertEquals(View.GONE, yes.findViewById(R.id.titleRightTv).getVisibility());

		// Support from a logged-out user asks for login with a toast.
		yes.findViewById(R.id.supportTv).performClick();
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

		// An unknown activity id brings an activity-not-found toast.
		open(YesActivity.class, "yesid", "9");
		waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- helpers

	private <T extends Activity> T open(Class<T> type, String... extras) {
		Intent intent = new Intent();
		// Extras come as key and value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// setup() runs the activity through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Three friends and the SMS text; the second friend's phone as given. */
	private static void fill(Activity pay, String secondPhone) {
		// ids and values are matched by index; the last pair is the SMS text.
		int[] ids = { R.id.nameEt01, R.id.phoneEt01, R.id.nameEt02, R.id.phoneEt02, R.id.nameEt03, R.id.phoneEt03, R.id.signEt };
		String[] values = { "陈一", "13800000001", "陈二", secondPhone, "陈三", "13800000003", "请和我一起支持助学" };
		for (int i = 0; i < ids.length; i++) {
			((EditText) pay.findViewById(ids[i])).setText(values[i]);
		}
	}

	/** A user registered and logged in (cookies saved), verified as 张三 and with a card if asked. */
	private void login(String phone, boolean verified, boolean card) throws Exception {
		// TestState.logIn registers and logs in; verification and the card then go straight to the
		// server.
		TestState.logIn(phone);
		if (verified) {
			reply("editVerification", "idcardname", "张三", "idcard", "110101199003071233");
		}
		if (card) {
			bindCard();
		}
	}

	private static void bindCard() throws InterruptedException {
		// Binds a card on the server, which screens see on their next check.
		reply("addUserBank", "bid", "1", "bankkey", "ICBC", "bankid", "6222020200112233445", "brabankname", "北京分行",
				"provincecode", "110000", "citycode", "110100", "regionid", "110100");
	}

	private static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda stores it in a
		// one-slot array for the caller.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		boolean ok = TestState.waitFor(done);
		// The latest toast is the failure message, since it often tells why a screen stopped.
		assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ok);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog == null ? null : dialog.findViewById(id);
		// Null, not empty, when there is no dialog or no TextView with that id; callers put the
		// literal first so null compares as unequal.
		return view instanceof TextView ? ((TextView) view).getText().toString() : null;
	}
}
