/*
 * Shows the message list with both pull directions enabled, asking for 20 items per page. It
 * reuses the help list layout and its helpRefreshLv view. loadMessages sends a page request whose
 * MessageCallback writes results and page number back here. The list, adapter and refresh view are
 * shared with the callback, runnables and listeners in this package.
 */
package com.zentania.ui.more.other;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Message;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class MessageListActivity extends BaseActivity {

	PullToRefreshListView refreshList;
	private ListView listView;
	private MessageListAdapter adapter;
	/**
	 * Shared with MessageListAdapter and MessageCallback; only the callback adds to or clears it.
	 */
	ArrayList<Message> messages = new ArrayList<Message>();

	/**
	 * Last page received with code "0"; only MessageCallback changes it.
	 */
	int page = 1;
	private final String pageSize = "20";

	private void initViews() {
		setTitle("返回", "通知中心");
		refreshList = (PullToRefreshListView) findViewById(R.id.helpRefreshLv);
		// Mode.BOTH allows both pull-down and pull-up on the list.
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		registerForContextMenu(listView);

		listView.setDividerHeight(1);
		refreshList.setOnRefreshListener(new MessageListRefreshListener(this));
		listView.setOnItemClickListener(new MessageListItemClickListener(this));
	}

	/**
	 * The adapter is created on the first response and afterwards only notified, since it keeps
	 * the same messages list.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new MessageListAdapter(this, messages);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	final void completeRefresh() {
		// Only a list that is still refreshing gets its indicator stopped, and then after a 500 ms
		// delay.
		if (refreshList != null && refreshList.isRefreshing()) {
			new Handler().postDelayed(new MessageCompleteRunnable(this), 500);
		}
	}

	protected void loadMessages(int page) {
		// MessageCallback stores the page once it arrives, and clears the list when it is page 1.
		RequestParams params = new RequestParams();
		// Pages count from 1, so page 1 is the first 20 messages.
		params.put("startpage", String.valueOf(page));
		params.put("pagecount", pageSize);
		Api.getInfoList(params, new MessageCallback(this,context, page));
	}

	/**
	 * 生命方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The help list layout is reused, so the list is found under the helpRefreshLv id.
		setContentView(R.layout.activity_more_help);
		initViews();
		if (refreshList != null) {
			// MessageListRefreshRunnable runs 500 ms after the views are set up.
			new Handler().postDelayed(new MessageListRefreshRunnable(this), 500);
		}
	}

}
