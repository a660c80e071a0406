/*
 * Shows the accumulated income screen: a pull-to-refresh list of past income records under a
 * summary header. A pull in either direction fires two requests, one for the summary and one for a
 * page of records. Their callbacks write back into this activity's package-visible fields
 * (incomes, pageIndex, userSummary, topNotice, head), then call refreshAdapter, and call
 * finishRefresh from onFinish.
 */
package com.zentania.ui.wealth.income;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Income;
import com.zentania.bean.UserZongSouYi;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.WealthHead;
import com.zentania.view.TitleBar;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 历史收益列表
 */
public class HistoryIncomeActivity extends BaseActivity {
	PullToRefreshListView pullToRefreshList;
	private ListView listView;
	WealthHead head;
	private HistoryIncomeAdapter adapter;
	ArrayList<Income> incomes = new ArrayList<Income>();
	private final String pageSize = "20";
	/**
	 * Last page loaded successfully, counting from 1. Only HistoryListCallback sets it, and only
	 * on success, so a failed pull-up asks for the same next page again.
	 */
	int pageIndex = 1; 
	UserZongSouYi userSummary;
	String topNotice = "";

	/**
	 * 加载视图基本信息
	 */
	private void initViews() {
		setTitle("返回", "累计收益");
		titleBar = (TitleBar) findView(R.id.homeTitleBar);
		titleBar.setTitleMenuName(new HistoryNoticeClickListener(this));
		
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.incomeLv);
		// BOTH lets a pull down reload page 1 and a pull up fetch pageIndex + 1.
		pullToRefreshList.setMode(Mode.BOTH);
		listView = pullToRefreshList.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		
		View headView = View.inflate(this, R.layout.activity_wealth_income_history_head, null);
		head = (WealthHead) headView.findViewById(R.id.wealthHead);
		// The summary header is a list header, so it scrolls with the records and takes list
		// positions ahead of them.
		listView.addHeaderView(headView);
		
		pullToRefreshList.setOnRefreshListener(new HistoryRefreshListener(this));
	}
	
	/**
	 * 加载列表
	 */
	final void loadPage(int page) {
		RequestParams params = new RequestParams();
		params.put("startpage", page + "");
		params.put("pagecount", pageSize);
		Api.getGainRecord(params, new HistoryListCallback(this, context, page));
	}
	
	/**
	 * 加载历史收益信息
	 */
	final void loadSummary() {
		RequestParams params = new RequestParams();
		Api.getUserZongSouyi(params, new HistorySummaryCallback(this, context));
	}
	
	/** 完成下拉刷新动作 */
	final void finishRefresh() {
		if (null != pullToRefreshList && pullToRefreshList.isRefreshing() == true) {
			// The summary and list callbacks both call this from onFinish. Completion is posted
			// only while the list still shows refreshing.
			new Handler().postDelayed(new HistoryRefreshComplete(this), 500);
		}
	}
	
	/** 刷新适配器数据 */
	final void refreshAdapter() {
		// The adapter is created on the first successful response. Later responses only notify,
		// because the adapter holds the same incomes list object.
		if (null == adapter) {
			adapter = new HistoryIncomeAdapter(this, incomes);
			listView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_income_history);
		initViews();
		new Handler().postDelayed(new HistoryAutoRefresh(this), 500);
	}
	
}
