/*
 * Shows the repayment plan of one tender as a pull-to-refresh list of HuiKuanNew records. The
 * tender id comes from the "DealId" extra and is sent with every page request. ReturnMoneyCallback
 * adds each page to returns, calls refreshAdapter and closes the refresh header.
 */
package com.zentania.ui.wealth.detail;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.HuiKuanNew;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 还款计划
 */
public class ReturnMoneyActivity extends BaseActivity {

	PullToRefreshListView refreshListView;
	private ListView listView;
	private ReturnMoneyAdapter adapter;
	
	/**
	 * Set from the intent before any request; a missing extra leaves it null.
	 */
	private String dealId;  // 交易ID
	/**
	 * Shared with ReturnMoneyAdapter by reference; ReturnMoneyCallback clears it and appends to it
	 * in place.
	 */
	ArrayList<HuiKuanNew> returns = new ArrayList<HuiKuanNew>();
	private final String pageSize = "20";
	/**
	 * Last page shown; ReturnMoneyCallback sets it when a page arrives, and clears the list when it
	 * is 1.
	 */
	int currentPage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_deal_return);
		
		dealId = getIntent().getStringExtra("DealId");
		
		initViews();
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshListView.setRefreshing(false);
				refreshListView.setRefreshing();
			}
		}, 500);
	}
	
	private void initViews() {
		setTitle("返回", "还款计划");
		// Must be set before the delayed runnable in onCreate runs, because that runnable uses
		// refreshListView.
		refreshListView = (PullToRefreshListView)findViewById(R.id.dealLv);
		refreshListView.setMode(Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(1);
		
		refreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(1);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The counter moves on only when the page arrives, so a page that failed is asked
				// for again.
				loadPage(currentPage + 1);
			}
		});
	}
	
	final void loadPage(int pageNumber) {
		RequestParams params = new RequestParams();
		// The same teid that DealReturnClickListener put in the extra, sent under the key
		// "huanteid".
		params.put("huanteid", dealId);
		params.put("startpage", pageNumber + "");
		params.put("pagecount", pageSize);
		
		// With currentPage 2, a pull up sends startpage 3; a reply with code "0" then sets
		// currentPage to 3.
		Api.getUserRepaymentList(params, new ReturnMoneyCallback(this, context, pageNumber));
	}
	
	final void refreshAdapter() {
		// The adapter is created on the first reply; after that the list changes in place and only
		// needs a notify.
		if (adapter == null) {	
			adapter = new ReturnMoneyAdapter(this, returns);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
}
