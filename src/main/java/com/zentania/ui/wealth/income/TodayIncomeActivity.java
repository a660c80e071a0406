/*
 * Shows today's income: a pull-to-refresh list of records under a header whose total comes from
 * the list response itself, so each pull sends a single request. TodayListCallback writes the
 * page, the records, the header total and the notice back into this activity's package-visible
 * fields, then calls refreshAdapter, and calls finishRefresh from onFinish. Tapping a record opens
 * IncomeDetailActivity for it.
 */
package com.zentania.ui.wealth.income;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Income;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.WealthHead;
import com.zentania.view.TitleBar;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 今日收益列表
 * 
 */
public class TodayIncomeActivity extends BaseActivity {
	PullToRefreshListView pullToRefreshList;
	private ListView listView;
	WealthHead head;
	private TodayIncomeAdapter adapter;
	/**
	 * Shared by reference with the adapter and read by TodayItemClickListener, so it is cleared
	 * and appended in place and never replaced.
	 */
	ArrayList<Income> incomes = new ArrayList<Income>();
	private final String pageSize = "20";
	/**
	 * Last page loaded successfully, counting from 1. A failed pull-up leaves it unchanged, so the
	 * next pull up asks for the same page.
	 */
	int pageIndex = 1; 
	String topNotice = "";
	
	/**
	 * 加载视图基本信息
	 */
	private void initViews() {
		setTitle("返回", "今日收益");
		titleBar = (TitleBar) findView(R.id.homeTitleBar);
		titleBar.setTitleMenuName(new TodayNoticeClickListener(this));
		
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.incomeLv);
		pullToRefreshList.setMode(Mode.BOTH);
		listView = pullToRefreshList.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		
		View headView = View.inflate(this, R.layout.activity_wealth_income_today_head, null);
		head = (WealthHead) headView.findViewById(R.id.wealthHead);
		listView.addHeaderView(headView);
		
		pullToRefreshList.setOnRefreshListener(new TodayRefreshListener(this));
		listView.setOnItemClickListener(new TodayItemClickListener(this));
	}
	
	/**
	 * 加载列表
	 */
	final void loadPage(int page) {
		requestPage(page);
	}
	
	/** 完成下拉刷新动作 */
	final void finishRefresh() {
		if (null != pullToRefreshList && pullToRefreshList.isRefreshing() == true) {
			// Completion is posted only while the list still shows refreshing.
			new Handler().postDelayed(new TodayRefreshComplete(this), 500);
		}
	}
	
	/**
	 * 发送请求，加载列表数据
	 */
	private void requestPage(int page) {
		// TodayListCallback stores the page once it arrives, and clears the list for page 1 and
		// appends for later pages.
		RequestParams params = new RequestParams();
		params.put("startpage", page + "");
		params.put("pagecount", pageSize);
		Api.getTodayGain(params, new TodayListCallback(this, context, page));
	}
	
	/** 刷新适配器数据 */
	final void refreshAdapter() {
		// Created on the first successful response. After that the same list object changes, so
		// notifying is enough.
		if (null == adapter) {
			adapter = new TodayIncomeAdapter(this, incomes);
			listView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_income_today);
		initViews();
		new Handler().postDelayed(new TodayAutoRefresh(this), 500);
	}
	
	
}
