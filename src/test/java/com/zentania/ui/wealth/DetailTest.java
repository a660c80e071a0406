/*
 * Checks the investment-detail screens against server data that is set up before each test: a
 * signed-in user with a card and pay password, a recharge of 1000 and one bid of 300 on project
 * 102. Lists load asynchronously, so counts are awaited before any row is read. Rows are read by
 * building a fresh view straight from the adapter, so content is checked without scrolling or
 * attaching anything.
 */
package com.zentania.ui.wealth;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.server.ServerUsers;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.wealth.detail.DealTabActivity;
import com.zentania.ui.wealth.detail.DealTabLayout;
import com.zentania.ui.wealth.detail.DetailIndexActivity;
import com.zentania.ui.wealth.detail.MoneyLogActivity;
import com.zentania.ui.wealth.detail.MoneyLogExActivity;
import com.zentania.ui.wealth.detail.ReturnMoneyActivity;
import com.zentania.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The investment-detail screens: invested projects, repayment plan, recharge records, transactions. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends WealthTestBase {

	@Before
	public void investor() throws Exception {
		login();
		cardAndPassword();
		recharge("1000");
		call("addSubProject", "prid", "102", "amount", "300", "quanid", "0", "baoid", "0");
	}

	/**
	 * The pull-to-refresh wrapper holds the real ListView. Its count includes one extra row at
	 * position 0, so data rows start at 1: one bid gives a count of 2, and an empty tab gives a
	 * count of 1.
	 */
	private static ListView list(android.app.Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/**
	 * Passes a null convertView, so every call inflates a new row that is never attached to the
	 * list.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void investedProjectsInTabsWithPlanAndContract() throws Exception {
		DetailIndexActivity index = open(DetailIndexActivity.class, null);
		index.findViewById(R.id.dealLL).performClick();
		assertEquals(DealTabActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

		DealTabActivity tabs = open(DealTabActivity.class, null);
		// Project 102 is still raising: the bid is under 投标中; nothing is repaying or ended yet.
		ListView bidding = list(tabs, R.id.prtLv2);
		// The bid appears only under the second list, which is why the count is awaited there
		// before prtLv is checked.
		waitUntil(() -> bidding.getCount() == 2);
		assertEquals(1, list(tabs, R.id.prtLv).getCount());
		assertEquals("稳盈宝2期WY20150102", row(bidding, 1, R.id.projectNameTv));
		assertEquals("0.00", row(bidding, 1, R.id.bTv));
		((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(1);
		// currentIndex is static and follows the pager page; the last step of this test shows that
		// a new tab screen resets it to 0.
		assertEquals(1, DealTabLayout.currentIndex);

		View item = bidding.getAdapter().getView(1, null, bidding);
		item.findViewById(R.id.contractLL).performClick();
		// The contract link opens WebActivity on a URL that contains the contract path and the
		// user id parameter.
		assertTrue(shadowOf(tabs).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).contains("/page/contract?uid="));
		item.findViewById(R.id.returnLL).performClick();
		Intent plan = shadowOf(tabs).getNextStartedActivity();
		ReturnMoneyActivity returns = open(ReturnMoneyActivity.class, plan);
		ListView periods = list(returns, R.id.dealLv);
		// Interest monthly over 6 months, the principal with the last.
		waitUntil(() -> periods.getCount() == 7);
		// Seven rows are one header plus six periods. Period 1 repays no principal, and the total
		// on the last row starts with 30, the 300 principal plus interest.
		assertEquals("第1期", row(periods, 1, R.id.exTv));
		assertEquals("0.00", row(periods, 1, R.id.amountTv));
		assertTrue(row(periods, 6, R.id.totalTv).startsWith("30"));

		// A new tab screen starts on its first tab again.
		open(DealTabActivity.class, null);
		assertEquals(0, DealTabLayout.currentIndex);
	}

	@Test
	public void rechargeRecordsAndTransactionsByMonth() throws Exception {
		// A second, unpaid recharge of 200 makes three rows, newest first: the header, 未支付 200.00,
		// and the paid 1000 as 充值成功.
		call("addMoney", "addamount", "200");
		MoneyLogActivity records = open(MoneyLogActivity.class, null);
		ListView orders = list(records, R.id.paylogPtrLv);
		waitUntil(() -> orders.getCount() == 3);
		assertEquals("未支付", row(orders, 1, R.id.fromTv));
		assertEquals("200.00", row(orders, 1, R.id.amountTv));
		assertEquals("充值成功", row(orders, 2, R.id.fromTv));
		assertEquals("2", pageAfterAFailedOne(records.findViewById(R.id.paylogPtrLv), "getRechargeList"));

		MoneyLogExActivity log = open(MoneyLogExActivity.class, null);
		ListView entries = list(log, R.id.paylogPtrLv);
		waitUntil(() -> entries.getCount() == 3);
		View first = entries.getAdapter().getView(1, null, entries);
		assertEquals("投资稳盈宝2期", ((TextView) first.findViewById(R.id.titleTv)).getText().toString());
		assertEquals("-300.00", ((TextView) first.findViewById(R.id.amountTv)).getText().toString());
		// The month label shows on the first row of a month and is hidden on a following row from
		// the same month.
		assertEquals(View.VISIBLE, first.findViewById(R.id.monthTv).getVisibility());
		View second = entries.getAdapter().getView(2, null, entries);
		assertEquals("+1000.00", ((TextView) second.findViewById(R.id.amountTv)).getText().toString());
		assertEquals(View.GONE, second.findViewById(R.id.monthTv).getVisibility());
		assertEquals("2", pageAfterAFailedOne(log.findViewById(R.id.paylogPtrLv), "getAccountList"));

		// Repayments of a bid made three months ago are settled now with their own, earlier days:
		// the list stays newest first, each row under its month.
		ServerUsers.backdateBids(server, "13800138000", 3);
		// backdateBids moves the user's bids three months back; reopening the log then shows six
		// rows.
		ListView settled = list(open(MoneyLogExActivity.class, null), R.id.paylogPtrLv);
		waitUntil(() -> settled.getCount() == 6);
		// Compares each pair of neighbouring data rows as strings, from rows 1 and 2 onward, so
		// the check holds only while the shown time format sorts the same way as the times it
		// shows.
		for (int i = 2; i < settled.getCount(); i++) {
			assertTrue(row(settled, i - 1, R.id.timeTv).compareTo(row(settled, i, R.id.timeTv)) >= 0);
		}
	}
}
