/*
 * Shows the event list with both pull directions enabled, asking for 20 items per page. A
 * pull-down loads page 1, a pull-up loads the page after the last stored one, and EventCallback
 * writes results and page number back here. The list, adapter and refresh view are shared with the
 * callback, runnables and listeners in this package.
 */
package com.zentania.ui.more.other;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Event;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class EventListActivity extends BaseActivity {

	PullToRefreshListView refreshList;
	private ListView eventList;
	private EventAdapter adapter;
	/**
	 * Shared with EventAdapter, EventCallback and EventItemClickListener; only the callback adds
	 * to or clears it.
	 */
	ArrayList<Event> events = new ArrayList<Event>();
	/**
	 * Last page received with code "0"; only EventCallback changes it.
	 */
	int page = 1;
	private final String pageSize = "20";

	private void initViews() {
		setTitle("返回", "活动中心");
		refreshList = (PullToRefreshListView) findViewById(R.id.helpRefreshLv);
		// Mode.BOTH lets EventRefreshListener receive both pull-down and pull-up.
		refreshList.setMode(Mode.BOTH);
		eventList = refreshList.getRefreshableView();
		registerForContextMenu(eventList);

		eventList.setDividerHeight(1);
		refreshList.setOnRefreshListener(new EventRefreshListener(this));
		eventList.setOnItemClickListener(new EventItemClickListener(this));
	}

	/**
	 * The adapter is created on the first response and afterwards only notified, since it keeps
	 * the same events list.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new EventAdapter(this, events);
			eventList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only a list that is still refreshing gets its indicator stopped, and then after a 500 ms
	 * delay.
	 */
	final void completeRefresh() {
		if (refreshList != null && refreshList.isRefreshing()) {
			new Handler().postDelayed(new EventCompleteRunnable(this), 500);
		}
	}

	protected void loadEvents(int page) {
		// The callback stores the page once it arrives, and clears the list when it is page 1.
		RequestParams params = new RequestParams();
		// Pages count from 1, so page 1 is the first 20 events.
		params.put("startpage", String.valueOf(page));
		params.put("pagecount", pageSize);
		Api.getActivityList(params, new EventCallback(this,context, page));
	}

	/**
	 * 生命方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_event_list);
		initViews();
		if (refreshList != null) {
			// After 500 ms the list is put into its refreshing state; loadEvents is called only
			// from EventRefreshListener.
			new Handler().postDelayed(new EventStartRefreshRunnable(this), 500);
		}
	}

}
