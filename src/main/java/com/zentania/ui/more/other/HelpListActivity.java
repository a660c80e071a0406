/*
 * Shows the help list with both pull directions enabled, asking for 20 items per page. A page
 * request passes its page number to HelpListResponseHandler. completeRefresh stops the refresh
 * indicator after 500 ms, and refreshAdapter builds or notifies the HelpAdapter over helps.
 */
package com.zentania.ui.more.other;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Help;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class HelpListActivity extends BaseActivity {

	PullToRefreshListView refreshList;
	private ListView listView;
	private HelpAdapter adapter;
	/**
	 * Shared with HelpAdapter, which keeps this same list reference.
	 */
	ArrayList<Help> helps = new ArrayList<Help>();

	int page = 1;
	private final String pageSize = "20";

	private void initViews() {
		setTitle("返回", "帮助中心");
		refreshList = (PullToRefreshListView) findViewById(R.id.helpRefreshLv);
		// Mode.BOTH allows both pull-down and pull-up on the list.
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		registerForContextMenu(listView);

		listView.setDividerHeight(1);
		refreshList.setOnRefreshListener(new HelpListRefreshListener(this));
		listView.setOnItemClickListener(new HelpListItemClickListener(this));
	}

	/**
	 * The adapter is created once and afterwards only notified, since it keeps the same helps
	 * list.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new HelpAdapter(this, helps);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	final void completeRefresh() {
		// Only a list that is still refreshing gets its indicator stopped, and then after a 500 ms
		// delay.
		if (refreshList != null && refreshList.isRefreshing()) {
			new Handler().postDelayed(new HelpListRefreshCompleteRunnable(this), 500);
		}
	}

	protected void loadHelps(int page) {
		RequestParams params = new RequestParams();
		// Pages count from 1; each request asks for pageSize items starting at the given page.
		params.put("startpage", String.valueOf(page));
		params.put("pagecount", pageSize);
		Api.getHelpList(params, new HelpListResponseHandler(this, context, page));
	}

	/**
	 * 生命方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_help);
		initViews();
		if (refreshList != null) {
			// HelpListRefreshRunnable runs 500 ms after the views are set up.
			new Handler().postDelayed(new HelpListRefreshRunnable(this), 500);
		}
	}

}
