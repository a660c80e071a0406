package com.zentania.ui.wealth.detail;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.MoneyLogEx;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 充值记录(交易明细)
 */
public class MoneyLogExActivity extends BaseActivity {
	PullToRefreshListView refreshListView;
	private ListView listView;
	private MoneyLogExAdapter adapter;
	
	/**
	 * Last page shown, starting at 1; MoneyLogExCallback sets it when a page arrives.
	 */
	int currentPage = 1;
	ArrayList<MoneyLogEx> moneyLogs = new ArrayList<MoneyLogEx>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_paylogex_list);
		initViews();
		
		// Triggers the first refresh 500 ms after creation rather than inside onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshListView.setRefreshing(false);
				refreshListView.setRefreshing();
			}
		}, 500);
	}

	private void initViews() {
		setTitle("返回", "交易明细");
		refreshListView = (PullToRefreshListView)findViewById(R.id.paylogPtrLv);
		// Pulling down reloads page 1; pulling up fetches the next page.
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
		// Both values go as strings, with at most 20 rows per page.
		params.put("startpage", pageNumber + "");
		params.put("pagecount", "20");
		
		Api.getAccountList(params, new MoneyLogExCallback(this, context, pageNumber));
	}
	
	final void refreshAdapter() {
		// The adapter holds moneyLogs itself, so a later page only needs notifyDataSetChanged. A
		// reload of page 1 gets a new adapter, whose month headers start afresh.
		if (adapter == null || currentPage == 1) {	
			adapter = new MoneyLogExAdapter(this, moneyLogs);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	final void stopRefreshing() {
		if (refreshListView != null && refreshListView.isRefreshing()) {
			// Closes the header after 500 ms, and only when a refresh is actually showing.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshListView.onRefreshComplete();
				}
			}, 500);
		}
	}
}
