/*
 * Drives MainActivity's wealth tab under Robolectric against the server that WealthTestBase
 * starts. Each test first builds the user's state through server calls, then opens MainActivity
 * and clicks ll_02 to show the tab. The first test checks the totals and the unread badge. It
 * checks the reload that follows MyApplication.needRefreshWealth across a pause and resume, and
 * the activity each shortcut starts. The second test checks that recharge and withdraw show a
 * dialog and start nothing when no card is bound. The field main must be set before next() reads
 * its started activities.
 */
package com.zentania.ui.wealth;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.coupon.CouponTabActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;
import com.zentania.ui.more.other.MessageListActivity;
import com.zentania.ui.wealth.detail.DetailIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import android.widget.TextView;

/** The wealth tab: totals from what the user did, the unread badge, its shortcuts and rows. */
@RunWith(RobolectricTestRunner.class)
public class WealthTabTest extends WealthTestBase {

	private MainActivity main;

	/**
	 * Takes the next started-activity intent off the shadow's queue, so each click is read by
	 * exactly one call. If nothing was started, getComponent is called on null and throws.
	 */
	private String next() {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void overviewFollowsRechargeAndBidsAndReloadsAfterABid() throws Exception {
		login();
		cardAndPassword();
		recharge("1000");
		// Bids 500 of the 1000 recharged, which leaves 1000 - 500 = 500.00 as the balance awaited
		// below.
		call("addSubProject", "prid", "102", "amount", "500", "quanid", "0", "baoid", "0");
		CommonPrefs.getInstance().setFirstGuide(false);
		// The controller is kept so the same activity can later be paused and resumed.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		main.findViewById(R.id.ll_02).performClick();
		// The figures arrive from the server after the tab shows, so the test waits for the
		// balance before reading the other views.
		waitUntil(() -> "500.00".equals(text(main, R.id.balanceTv)));
		// 500 at 10% a year earns 0.14 a day from the bid day.
		assertEquals("0.14", text(main, R.id.nowIncomeTv));
		assertEquals("今日收益(元)", text(main, R.id.nowIncomeLabel));
		assertEquals("0.14", text(main, R.id.historyIncomeTv));
		// Assets are the 500 bid plus 0.14 income, giving 500.14. The total adds the 500 balance,
		// giving 1,000.14.
		assertEquals("500.14", text(main, R.id.assetTv));
		assertEquals("1,000.14", text(main, R.id.totalTv));
		// Two notices, none read: the badge.
		View bar = main.findViewById(R.id.wealthTitleBar);
		// The count comes from the title bar's own titleNumTv, so it is looked up inside bar and
		// waited for separately.
		waitUntil(() -> "2".equals(((TextView) bar.findViewById(R.id.titleNumTv)).getText().toString()));

		// A bid elsewhere flags the tab (as BidResultActivity does); coming back reloads it.
		call("addSubProject", "prid", "101", "amount", "100", "quanid", "0", "baoid", "0");
		MyApplication.needRefreshWealth = true;
		// Pausing then resuming is what makes the tab look at the flag. The second bid of 100
		// brings the balance from 500 to 400.00.
		controller.pause().resume();
		waitUntil(() -> "400.00".equals(text(main, R.id.balanceTv)));
		// The reload clears the flag, so a further resume would not reload again.
		assertEquals(false, MyApplication.needRefreshWealth);

		bar.findViewById(R.id.titleMenuRightIv).performClick();
		assertEquals(MessageListActivity.class.getName(), next());
		bar.findViewById(R.id.titleMenuLeftLL).performClick();
		assertEquals(MyInviteCodeActivity.class.getName(), next());
		main.findViewById(R.id.detailLL).performClick();
		assertEquals(DetailIndexActivity.class.getName(), next());
		main.findViewById(R.id.hongbaoLL).performClick();
		assertEquals(CouponTabActivity.class.getName(), next());
		// With tempmd5 emptied, the message icon leads to phone registration instead of the
		// message list.
		CookiePrefs.getInstance().setTempmd5("");
		bar.findViewById(R.id.titleMenuRightIv).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(), next());
	}

	@Test
	public void rechargeAndWithdrawAskForACardFirst() throws Exception {
		login();
		CommonPrefs.getInstance().setFirstGuide(false);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_02).performClick();
		// Runs pending main-thread work so the tab switch is complete before its buttons are
		// clicked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.findViewById(R.id.rechargeLL).performClick();
		// Only login() ran here, with no card() call, so no card is bound.
		waitUntil(() -> "尚未绑定银行卡".equals(dialogText()));
		main.findViewById(R.id.depositLL).performClick();
		waitUntil(() -> "尚未绑定银行卡".equals(dialogText()));
		// Neither click started an activity; both showed only the dialog.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
