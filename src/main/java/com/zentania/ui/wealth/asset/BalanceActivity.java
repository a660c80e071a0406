/*
 * Shows the account balance using the asset list layout, but everything lives in the list header
 * and no adapter is ever set. onCreate first toasts an optional "msg" extra, then builds the
 * views. After 500 ms it puts the list into the refreshing state, and BalanceRefreshListener calls
 * loadBalance. BalanceCallback fills the header fields and ends the refresh.
 */
package com.zentania.ui.wealth.asset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Balance;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.WealthHead;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

/**
 * 账户余额
 *
 */
public class BalanceActivity extends BaseActivity {

	PullToRefreshListView pullRefreshList;
	WealthHead wealthHead;
	TextView subsidyView,interestView;
	TextView subsidyLabel,interestLabel;
	Balance balance;
	/**
	 * Replaced in onCreate by the intent's "msg" extra, which is null when the extra is absent.
	 */
	String message="";
	private ListView listView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_asset_list);
		Intent intent = getIntent();
		message = intent.getStringExtra("msg");
		if (StringUtil.isNotEmpty(message)) {
			showToastCenter(message);
		}
		initViews();
		new Handler().postDelayed(new BalanceStarter(this), 500);
	}

	private void initViews() {
		setTitle("返回", "账户余额");

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.assetLv);
		// Only pull-down is enabled, because the balance has no pages to load.
		pullRefreshList.setMode(Mode.PULL_FROM_START);
		listView = pullRefreshList.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(0);
		// The list stays without an adapter, so the inflated header is its only content.
		listView.setAdapter(null);
		View headView = View.inflate(this, R.layout.activity_wealth_balance, null);
		wealthHead = (WealthHead) headView.findViewById(R.id.wealthHead);
		// The two extra amount rows and their labels. BalanceCallback sets the label text from the
		// server response.
		subsidyView = (TextView) headView.findViewById(R.id.cTv);
		interestView = (TextView) headView.findViewById(R.id.dTv);
		subsidyLabel = (TextView) headView.findViewById(R.id.cLabel);
		interestLabel = (TextView) headView.findViewById(R.id.dLabel);
		listView.addHeaderView(headView);
		pullRefreshList.setOnRefreshListener(new BalanceRefreshListener(this));
	}


	/*
	 * 加载账户余额
	 */
	final void loadBalance() {
		RequestParams params = new RequestParams();
		// Sends no parameters. BalanceCallback handles the result and stops the refresh indicator.
		Api.getAccountBalance(params, new BalanceCallback(this, context));
	}
}
