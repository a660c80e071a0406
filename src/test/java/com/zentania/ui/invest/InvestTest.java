/*
 * Tests the invest tab's project list, ProDetailActivity, the bid checks and the path from
 * BidConfirmActivity to BidResultActivity, against AppServer started from stubs/server/data.json
 * for each test. Screens are built directly with Robolectric from intents carrying their extras,
 * users are logged in and given balances through ServerUsers, and other users' bids go in through
 * TestState.call. The detail, bidAmount and confirm helpers open a screen, reset the dialog
 * shadows so a dialog from before is not read, and wait for the outcome, which dialogText reads
 * from the latest showing dialog. Two tests rewrite the data file under target/ and restart the
 * server on it, and tearDown clears the static flags tests set.
 */
package com.zentania.ui.invest;

import static com.zentania.ui.home.HomeTest.await;
import static com.zentania.ui.home.HomeTest.next;
import static com.zentania.ui.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentania.AppConfig;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.bean.ProSon;
import com.zentania.prefs.CommonPrefs;
import com.zentania.server.AppServer;
import com.zentania.server.ServerUsers;
import com.zentania.ui.MainActivity;
import com.zentania.ui.invest.bid.BidConfirmActivity;
import com.zentania.ui.invest.bid.BidResultActivity;
import com.zentania.ui.invest.pro.ProDetailActivity;
import com.zentania.ui.login.EditPayPWActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.newcard.IdentityAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The project list, a project's detail, the bid checks, its confirmation and result. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

	/**
	 * The user the bid tests log in as on the server.
	 */
	private static final String PHONE = "13900000003";
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		TestState.reset();
		start(new File("stubs/server/data.json"));
	}

	private void start(File data) throws Exception {
		server = TestState.startServer(data);
	}

	@After
	public void tearDown() {
		server.stop();
		// Static flags a test sets, put back so later tests start unchanged.
		AppConfig.isUpdateEnabled = false;
		MyApplication.projectDetailChanged = false;
	}

	private static ProDetailActivity detail(String prid) throws InterruptedException {
		Intent intent = new Intent().putExtra("projectId", prid);
		ProDetailActivity detail = Robolectric.buildActivity(ProDetailActivity.class, intent).setup().get();
		// The term fills only after the detail arrives, so a non-empty term means the project has
		// loaded.
		await(() -> text(detail, R.id.timelimitTv).length() > 0);
		return detail;
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty string, not null, means no dialog with a content view is showing, so callers
		// can test with isEmpty.
		View content = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.content) : null;
		return content != null ? ((TextView) content).getText().toString() : "";
	}

	private static void bidAmount(ProDetailActivity detail, String amount) throws InterruptedException {
		// Clears earlier dialogs so the wait below sees only the outcome of this click.
		ShadowDialog.reset();
		((EditText) detail.findViewById(R.id.amountEt)).setText(amount);
		detail.findViewById(R.id.bidBt).performClick();
		// A refused amount shows a dialog and an accepted one starts the next screen; either ends
		// the wait.
		await(() -> !dialogText().isEmpty() || shadowOf(detail).peekNextStartedActivity() != null);
	}

	@Test
	public void listPagesRowsAndOpensAProject() throws Exception {
		// Keeps MainActivity from opening the new-user guide.
		CommonPrefs.getInstance().setFirstGuide(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_01).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		InvestFragment invest = (InvestFragment) main.getSupportFragmentManager().findFragmentByTag("investFragment");
		// The data file has three projects, all on the first page.
		await(() -> invest.items.size() == 3);
		ListView rows = invest.pullList.getRefreshableView();
		// Adapter positions run one ahead of items: position 1 is the first project and position 3
		// the finished third one.
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("稳盈宝1期", ((TextView) first.findViewById(R.id.projectNameTv)).getText().toString());
		// The extra profit shows with a plus sign and the total with thousands separators.
		assertEquals("+1.5", ((TextView) first.findViewById(R.id.profitTv2)).getText().toString());
		assertEquals("500,000", ((TextView) first.findViewById(R.id.amountTv)).getText().toString());
		View done = rows.getAdapter().getView(3, null, rows);
		assertEquals(View.VISIBLE, done.findViewById(R.id.finishIv).getVisibility());

		// A pull up asks for page 2, past the end.
		new ProRefreshListener(invest).onPullUpToRefresh(invest.pullList);
		// Asking past the last page ends with a no-more-projects toast and leaves the three items
		// as they were.
		await(() -> "没有更多项目".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, invest.items.size());

		// Clicking position 1 opens project 101.
		rows.performItemClick(first, 1, 1);
		assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("projectId"));
	}

	@Test
	public void detailShowsTheProjectIncomeAndRecordsAndSendsALoggedOutBidderToRegister() throws Exception {
		ProDetailActivity detail = detail("101");
		assertEquals("稳盈宝1期WY20150101", text(detail, R.id.proNameTv));
		assertEquals("8.5", text(detail, R.id.profitTv));
		assertEquals("+1.5", text(detail, R.id.profitTv2));
		assertEquals("个月", text(detail, R.id.timelimitTv2));
		assertEquals("500,000", text(detail, R.id.balanceTv));
		// The available-balance line is hidden for a logged-out user.
		assertEquals(View.GONE, detail.findViewById(R.id.keyongTv).getVisibility());
		((EditText) detail.findViewById(R.id.amountEt)).setText("2000");
		// The figures fit amount × (8.5 + 1.5)% × 3/12: 2,000 gives 50.00, 10,000,000,000 gives
		// 250,000,000.00, and an empty field gives 0.00.
		assertEquals("预计收益：50.00元", text(detail, R.id.zTv));
		((EditText) detail.findViewById(R.id.amountEt)).setText("10000000000");
		assertEquals("预计收益：250,000,000.00元", text(detail, R.id.zTv));
		((EditText) detail.findViewById(R.id.amountEt)).setText("");
		assertEquals("预计收益：0.00元", text(detail, R.id.zTv));

		detail.findViewById(R.id.tv02).performClick();
		// The records tab shows its empty view, as no one has bid yet.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.emptyTv).getVisibility());

		assertTrue(detail.findViewById(R.id.bidBt).isEnabled());
		// The bid button stays enabled for a logged-out user and leads to registration.
		detail.findViewById(R.id.bidBt).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(), next(detail));

		// A reload after another user's bid moves the ring to the new percentage.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		CircleProgress ring = detail.findViewById(R.id.circleProgress);
		// After the ring's animation has run it shows 0, before any bid.
		assertEquals(0, ring.getProgress());
		ServerUsers.login(server, "13900000001");
		ServerUsers.set(server, "13900000001", "100000", "1", "123456", true);
		// The bid on 102 comes first; the bid on 101 then takes 50,000 of its 500,000.
		TestState.call("addSubProject", "prid", "102", "amount", "100", "quanid", "0", "baoid", "0");
		TestState.call("addSubProject", "prid", "101", "amount", "50000", "quanid", "0", "baoid", "0");
		// The right title button reloads the detail: 500,000 − 50,000 leaves 450,000, and the ring
		// then reads 10.
		detail.findViewById(R.id.titleRightTv).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await(() -> text(detail, R.id.balanceTv).equals("450,000"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(10, ring.getProgress());
	}

	@Test
	public void bidChecksRefuseBadAmountsUnverifiedUsersAndTheWrongUserGroup() throws Exception {
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// Project index 1 is 102, whose total becomes 1,000 and whose largest single bid becomes
		// 500.
		JsonObject small = data.getAsJsonArray("projects").get(1).getAsJsonObject();
		small.addProperty("totalprice", "1000");
		small.addProperty("maxprice", "500");
		File file = new File("target/invest-small.json");
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		server.stop();
		start(file);
		ServerUsers.login(server, PHONE);
		// Marks the local user as new, which leaves bidding on 101 disabled.
		CommonPrefs.getInstance().setCurrentUserStatus(true);

		ProDetailActivity oldOnly = detail("101");
		assertFalse(oldOnly.findViewById(R.id.bidBt).isEnabled());

		ProDetailActivity detail = detail("102");
		bidAmount(detail, "200");
		// The first bid of 200 stops at the real-name dialog, whose confirm button opens
		// IdentityAuthActivity.
		assertEquals("尚未实名", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		assertEquals(IdentityAuthActivity.class.getName(), next(detail));

		// After this server update the real-name dialog no longer appears, and the balance is 0.
		ServerUsers.set(server, PHONE, "0", "1", "", false);
		// Each pair is an amount and the dialog it must bring. Because 2,000 is above both limits
		// and reports the remaining 1,000, the remaining amount is checked before the maximum of
		// 500; the huge amount is caught the same way.
		String[][] cases = {{"", "投资金额不能为0，且大于 100"}, {"50", "投资金额需大于 100元"},
				{"150", "投标金额必须为 100的整数倍"}, {"2000", "剩余可购金额为￥1,000，请重新输入金额"},
				{"600", "最大投资金额为￥500，请重新输入金额"}, {"10000000000", "剩余可购金额为￥1,000，请重新输入金额"}};
		for (String[] c : cases) {
			bidAmount(detail, c[0]);
			// The amount is the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], dialogText());
		}
		// 500 passes every check and opens the confirm screen even at a zero balance.
		bidAmount(detail, "500");
		assertEquals(BidConfirmActivity.class.getName(), next(detail));
	}

	@Test
	public void bidWithCouponAndRedPacketLowersTheBalanceAndShowsTheResult() throws Exception {
		ServerUsers.login(server, PHONE);
		ServerUsers.set(server, PHONE, "30000", "1", "123456", true);
		CommonPrefs.getInstance().setCurrentUserStatus(true);
		AppConfig.isUpdateEnabled = true;
		ActivityController<ProDetailActivity> controller = Robolectric.buildActivity(ProDetailActivity.class,
				new Intent().putExtra("projectId", "102")).setup();
		ProDetailActivity detail = controller.get();
		// The balance line appears once the user's data has loaded.
		await(() -> text(detail, R.id.keyongTv).equals("账户余额：30,000.00元"));
		bidAmount(detail, "20000");
		// 20,000 on project 102 shows an expected income of 1,000.00.
		assertEquals("预计收益：1,000.00元", text(detail, R.id.zTv));

		// The confirm screen is built from the intent the detail started, so it gets the same
		// extras.
		BidConfirmActivity confirm = Robolectric.buildActivity(BidConfirmActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("20,000元", text(confirm, R.id.amountTv));
		// Project 102 has 1,000,000 left before this bid.
		assertEquals("剩余金额：1,000,000元", text(confirm, R.id.shengyueduTv));
		// The coupon row shows only after the user's coupons load.
		await(() -> confirm.findViewById(R.id.selectLL).getVisibility() == View.VISIBLE);
		// The newcomer gifts given at registration: a 20 investment coupon and a 10 red packet.
		ShadowAlertDialog.reset();
		confirm.findViewById(R.id.selectLL).performClick();
		// Resetting first makes a non-null latest alert the chooser opened by this click.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Item 1 is the 20 coupon, as the next check shows; the red packet chooser is answered
		// with item 1 too.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("20元投资券", text(confirm, R.id.selectTv));
		ShadowAlertDialog.reset();
		confirm.findViewById(R.id.hongbaoLL).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		confirm.findViewById(R.id.confirmBt).performClick();
		// The result screen starts only once the server has answered the bid.
		await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

		Intent done = shadowOf(confirm).getNextStartedActivity();
		assertEquals(BidResultActivity.class.getName(), done.getComponent().getClassName());
		BidResultActivity result = Robolectric.buildActivity(BidResultActivity.class, done).setup().get();
		assertEquals("20,000元", text(result, R.id.aTv));
		assertEquals("1,000.00元", text(result, R.id.bTv));
		// After a bid the user is no longer new, and the home, invest list and wealth screens are
		// all flagged to refresh.
		assertFalse(CommonPrefs.getInstance().isCurrentUserStatus());
		assertTrue(MyApplication.needRefreshHome && MyApplication.needRefreshInvestList && MyApplication.needRefreshWealth);

		// Back on the detail screen: it reloads, with the bid taken off the project and the balance.
		controller.pause().resume();
		// 1,000,000 − 20,000 leaves 980,000; the balance of 10,030.00 is 30,000 − 20,000 plus 30,
		// the 20 coupon and the 10 red packet together.
		await(() -> text(detail, R.id.balanceTv).equals("980,000"));
		await(() -> text(detail, R.id.keyongTv).equals("账户余额：10,030.00元"));
		detail.findViewById(R.id.tv02).performClick();
		await(() -> ((ListView) detail.findViewById(R.id.listView)).getAdapter().getCount() == 1);
		// The single record shows the bidder's phone with its middle four digits masked.
		assertEquals("139****0003", ((TextView) ((ListView) detail.findViewById(R.id.listView)).getAdapter()
				.getView(0, null, null).findViewById(R.id.usernameTv)).getText().toString());
	}

	private BidConfirmActivity confirm(String amount) throws InterruptedException {
		return confirm(amount, () -> { });
	}

	private BidConfirmActivity confirm(String amount, Runnable beforeConfirm) throws InterruptedException {
		// A project with only prid, name and quanstatus 0 is enough here; the extras give the
		// amount, 1,000,000 left, a local balance of 0 and the expected income.
		ProSon project = new Gson().fromJson("{\"prid\":\"102\",\"projectname\":\"稳盈宝2期\",\"quanstatus\":\"0\"}", ProSon.class);
		Intent intent = new Intent().putExtra("project", project).putExtra("amountStr", amount)
				.putExtra("shenyuStr", "1000000").putExtra("keyong", "0").putExtra("about", "5.00");
		BidConfirmActivity confirm = Robolectric.buildActivity(BidConfirmActivity.class, intent).setup().get();
		// Lets the screen's startup loads finish before the dialogs are reset.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ShadowDialog.reset();
		// The hook runs after the screen has loaded and before the submit, so a server change it
		// makes falls between the two.
		beforeConfirm.run();
		confirm.findViewById(R.id.confirmBt).performClick();
		return confirm;
	}

	@Test
	public void shortBalanceAndMissingPayPasswordLeadToRechargeOrThePasswordScreen() throws Exception {
		ServerUsers.login(server, PHONE);
		// A balance of 50 with no pay password and no card.
		ServerUsers.set(server, PHONE, "50", "1", "", false);
		confirm("100");
		// A balance below the 100 bid shows a recharge prompt; confirming it reports the missing
		// card first.
		await(() -> dialogText().equals("当前可用余额不足，请充值"));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		await(() -> dialogText().equals("尚未绑定银行卡"));

		// The balance read before the submit is enough, but it is spent by the time the bid arrives.
		ServerUsers.set(server, PHONE, "100", "1", "", false);
		// The balance read by the screen covers the bid, so the refusal comes from the server,
		// with wording unlike the local check's.
		confirm("100", () -> ServerUsers.spendAfterNextRead(server, PHONE));
		await(() -> dialogText().equals("余额不足，请先充值"));

		// With a card and enough balance but an empty pay password, the prompt to set one leads to
		// EditPayPWActivity.
		ServerUsers.set(server, PHONE, "100", "1", "", true);
		BidConfirmActivity noPassword = confirm("100");
		await(() -> dialogText().equals("尚未设置交易密码，立即设置？"));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		await(() -> shadowOf(noPassword).peekNextStartedActivity() != null);
		assertEquals(EditPayPWActivity.class.getName(), next(noPassword));
	}
}
