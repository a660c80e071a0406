/*
 * Shows the recharge history as a pull-to-refresh list of PayLog records, 20 per request. Pulling
 * down asks for page 1, and pulling up asks for the page after currentPage. Each request carries a
 * MoneyLogCallback with its page number. refreshAdapter and stopRefreshing update the list and
 * close the refresh header.
 */
package com.zentania.ui.wealth.detail;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.PayLog;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 充值记录
 */
public class MoneyLogActivity extends BaseActivity {
	PullToRefreshListView refreshListView;
	private ListView listView;
	private PayLogAdapter adapter;
	
	/**
	 * Last page shown, starting at 1; MoneyLogCallback sets it when a page arrives.
	 */
	int currentPage = 1;
	/**
	 * The adapter is built on this same list, so it must be changed in place, not replaced, for
	 * new rows to show.
	 */
	ArrayList<PayLog> payLogs = new ArrayList<PayLog>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_paylog_list);
		initViews();
		
		// onCreate starts no request itself; the first page depends on this delayed refresh
		// reaching the refresh listener. The delayed code runs 500 ms later on the main thread's
		// Handler.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshListView.setRefreshing(false);
				refreshListView.setRefreshing();
			}
		}, 500);
	}

	private void initViews() {
		setTitle("返回", "充值记录");
		refreshListView = (PullToRefreshListView)findViewById(R.id.paylogPtrLv);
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
		params.put("startpage", pageNumber + "");
		params.put("pagecount", "20");
		
		Api.getRechargeList(params, new MoneyLogCallback(this, context, pageNumber));
	}
	
	final void refreshAdapter() {
		// Only the first call creates the adapter; later calls just tell it that payLogs changed.
		if (adapter == null) {	
			adapter = new PayLogAdapter(this, payLogs);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	final void stopRefreshing() {
		// Does nothing when no refresh is showing; otherwise the header is closed 500 ms later.
		if (refreshListView != null && refreshListView.isRefreshing()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshListView.onRefreshComplete();
				}
			}, 500);
		}
	}
}
