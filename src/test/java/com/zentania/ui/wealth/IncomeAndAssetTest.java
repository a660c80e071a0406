/*
 * Checks the income, holdings and balance screens for a user who is signed in with a card and pay
 * password and has recharged 5000 before each test; each test then places its own bids and opens a
 * screen. Expected figures follow from the bid amounts and the rates shown for the two projects,
 * 8.5% a year for 101 and 10% for 102. A day's income is rounded to cents for each holding before
 * the holdings are summed. Screens load asynchronously, so each test waits on one shown value
 * before reading the rest.
 */
package com.zentania.ui.wealth;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.zentania.R;
import com.zentania.server.ServerUsers;
import com.zentania.ui.wealth.asset.AssetActivity;
import com.zentania.ui.wealth.asset.BalanceActivity;
import com.zentania.ui.wealth.detail.DealDetailActivity;
import com.zentania.ui.wealth.income.HistoryIncomeActivity;
import com.zentania.ui.wealth.income.IncomeDetailActivity;
import com.zentania.ui.wealth.income.TodayIncomeActivity;
import com.zentania.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Income, holdings and balance screens, from a recharge of 1000 and bids on the user's account. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndAssetTest extends WealthTestBase {

	@Before
	public void investor() throws Exception {
		login();
		cardAndPassword();
		recharge("5000");
	}

	/**
	 * Places a bid through the server call directly, without a screen.
	 */
	private void bid(String prid, String amount) throws Exception {
		call("addSubProject", "prid", prid, "amount", amount, "quanid", "0", "baoid", "0");
	}

	@Test
	public void todaysIncomeListsEachHoldingAndOpensItsDetail() throws Exception {
		bid("102", "200");
		bid("101", "500");
		TodayIncomeActivity today = open(TodayIncomeActivity.class, null);
		// 500 at 8.5% and 200 at 10% a year: 0.12 and 0.05 a day.
		waitUntil(() -> "0.17".equals(text(today, R.id.totalTv)));
		// Worked check: 500 × 8.5% / 365 ≈ 0.116 rounds to 0.12, and 200 × 10% / 365 ≈ 0.055
		// rounds to 0.05, giving a total of 0.17.
		ListView list = ((PullToRefreshListView) today.findViewById(R.id.incomeLv)).getRefreshableView();
		assertEquals(4, list.getCount());
		today.findViewById(R.id.titleMenuNameLL).performClick();
		assertEquals("收益按日计算，投资当日起息，到期日前按期结算到账户余额", ShadowToast.getTextOfLatestToast());
		assertEquals("2", pageAfterAFailedOne(today.findViewById(R.id.incomeLv), "getTodayGain"));

		// Position 3 is the 200 bid on project 102, as the detail values asserted below show.
		list.performItemClick(null, 3, 3);
		Intent detail = shadowOf(today).getNextStartedActivity();
		assertEquals(IncomeDetailActivity.class.getName(), detail.getComponent().getClassName());
		// A reply without the record leaves the screen empty.
		ServerUsers.changeNextReply(server, "getGainDetail", (fields, reply) -> reply.add("data", new JsonArray()));
		// The changed reply carries an empty data array for this one load.
		IncomeDetailActivity empty = open(IncomeDetailActivity.class, detail);
		// The latest dialog is the loading one. With no text to wait for, its closing marks the
		// end of the empty load.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> !loading.isShowing());
		assertEquals("", text(empty, R.id.projectNameTv));
		// Opening the same Intent again gets the normal reply.
		IncomeDetailActivity screen = open(IncomeDetailActivity.class, detail);
		waitUntil(() -> "产品名称：稳盈宝2期".equals(text(screen, R.id.projectNameTv)));
		assertEquals("投资本金：200.00元", text(screen, R.id.amountTv));
		assertEquals("年化收益：10%", text(screen, R.id.profitTv));
		assertTrue(text(screen, R.id.incomeTv).endsWith("收益：0.05元"));
	}

	@Test
	public void accumulatedIncomeSplitsSettledAndUnsettled() throws Exception {
		bid("102", "200");
		bid("101", "500");
		HistoryIncomeActivity history = open(HistoryIncomeActivity.class, null);
		waitUntil(() -> "0.17".equals(text(history, R.id.totalTv)));
		assertEquals("已结算(元)", text(history, R.id.aLabel));
		assertEquals("0.00", text(history, R.id.aTv));
		assertEquals("未结算(元)", text(history, R.id.bLabel));
		assertEquals("0.17", text(history, R.id.bTv));
		waitUntil(() -> ((PullToRefreshListView) history.findViewById(R.id.incomeLv)).getRefreshableView().getCount() == 4);
	}

	@Test
	public void holdingsPageOnPullUpAndOpenTheDeal() throws Exception {
		// One bid of 100 on 102 and twenty on 101 give holdings of 2,100.00.
		bid("102", "100");
		for (int i = 0; i < 20; i++) {
			bid("101", "100");
		}
		AssetActivity asset = open(AssetActivity.class, null);
		waitUntil(() -> "2,100.00".equals(text(asset, R.id.aTv)));
		// Each 100 earns 0.02 today in 101 (8.5%), 0.03 in 102 (10%).
		assertEquals("0.43", text(asset, R.id.bTv));
		// Rounding per holding gives 20 × 0.02 + 0.03 = 0.43; rounding the 2000 on 101 as one sum
		// would give 0.47 + 0.03 = 0.50.
		assertEquals("2,100.43", text(asset, R.id.totalTv));
		PullToRefreshListView pull = (PullToRefreshListView) asset.findViewById(R.id.assetLv);
		ListView list = pull.getRefreshableView();
		// Also waiting for refreshing to end keeps the drag below from starting while the first
		// load still runs.
		waitUntil(() -> list.getCount() == 22 && !pull.isRefreshing());

		// Selects the last row and idles the main looper so the list is at its end before the
		// upward drag asks for the next page, which adds one row.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, 100);
		waitUntil(() -> list.getCount() == 23);

		// Row 2 is a 100 bid on project 101, still 投标中, and its detail hides beizhuaLL.
		list.getAdapter().getView(2, null, list).performClick();
		Intent deal = shadowOf(asset).getNextStartedActivity();
		assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
		DealDetailActivity detail = open(DealDetailActivity.class, deal);
		waitUntil(() -> "100.00元".equals(text(detail, R.id.amountTv)));
		assertEquals("稳盈宝1期", text(detail, R.id.projectNameTv));
		assertEquals("投标中", text(detail, R.id.statusTv));
		assertEquals(View.GONE, detail.findViewById(R.id.beizhuaLL).getVisibility());
	}

	@Test
	public void balanceShowsWhatIsLeftAndTheMessageItWasOpenedWith() throws Exception {
		// A bid of 1000 from the 5000 leaves 4,000.00 as balance and 1,000.00 as principal still
		// to be received.
		bid("102", "1000");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class).putExtra("msg", "兑换成功");
		BalanceActivity balance = open(BalanceActivity.class, intent);
		// The msg extra is shown as a toast when the screen opens, so it is asserted without
		// waiting.
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> "4,000.00".equals(text(balance, R.id.totalTv)));
		assertEquals("4,000.00", text(balance, R.id.bTv));
		assertEquals("待收本金(元)", text(balance, R.id.cLabel));
		assertEquals("1,000.00", text(balance, R.id.cTv));
		assertEquals("待收利息(元)", text(balance, R.id.dLabel));
	}
}
