/*
 * Shows a paged list of held asset deals under a header that holds the asset totals. onCreate
 * builds the views and, 500 ms later, puts the list into the refreshing state. The refresh
 * listener then calls loadSummary and loadDeals. Their callbacks write into the shared fields
 * deals, page, topRemark and wealthHead, then call refreshAdapter.
 */
package com.zentania.ui.wealth.asset;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.DealNew;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.WealthHead;
import com.zentania.view.TitleBar;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 资产列表
 *
 */
public class AssetActivity extends BaseActivity {

	PullToRefreshListView pullRefreshList;

	WealthHead wealthHead;

	private ListView listView;

	private DealAdapter adapter;

	/**
	 * The one list instance handed to DealAdapter. DealListCallback clears and appends to it in
	 * place, so reassigning it would leave the adapter showing a stale list.
	 */
	ArrayList<DealNew> deals=new ArrayList<DealNew>();

	/**
	 * Sent as "pagecount" by both the deal request and the summary request.
	 */
	private final String pageSize = "20";

	/**
	 * Set by loadDeals and read by DealListCallback, where 1 means replace the list. Pull-up
	 * increments it.
	 */
	int page = 1;//页码

	/**
	 * Filled by AssetSummaryCallback and shown by RemarkToastListener. While it is empty, tapping
	 * the title menu does nothing.
	 */
	String topRemark = "";//备注信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_asset_list);
		initViews();
		// Starts the first load by showing the refresh indicator instead of calling the loaders
		// directly.
		new Handler().postDelayed(new RefreshStarter(this), 500);
	}

	private void initViews() {
		setTitle("返回", "持有资产");
		titleBar = (TitleBar) findView(R.id.homeTitleBar);
		titleBar.setTitleMenuName(new RemarkToastListener(this));

		pullRefreshList  = (PullToRefreshListView) findViewById(R.id.assetLv);
		pullRefreshList.setMode(Mode.BOTH);
		listView = pullRefreshList.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(0);
		// The real adapter is attached only when data first arrives, in refreshAdapter.
		listView.setAdapter(null);
		View headView = View.inflate(this, R.layout.activity_wealth_asset_list_head, null);
		wealthHead = (WealthHead) headView.findViewById(R.id.wealthHead);//WealthHead
		listView.addHeaderView(headView);
		pullRefreshList.setOnRefreshListener(new PullRefreshListener(this));
	}


	/*
	 * 加载列表
	 */
	final void loadDeals(int page) {
		// Stored before the request is sent so the callback knows which page it is handling. For
		// example, loadDeals(3) sends startpage "3" and pagecount "20".
		this.page = page;
		RequestParams params = new RequestParams();
		params.put("viewtype", "4");
		params.put("startpage", page + "");
		params.put("pagecount", pageSize);
		Api.getNewTenderingRecord(params, new DealListCallback(this, context));
	}

	/*
	 * 加载资产总览
	 */
	final void loadSummary() {
		RequestParams params = new RequestParams();
		// The summary always asks for page 1, whichever page of deals is loaded.
		params.put("startpage", "1");
		params.put("pagecount", pageSize);
		Api.getInvestRecord(params, new AssetSummaryCallback(this, context));
	}

	final void refreshAdapter() {
		// The first call wraps deals in a new adapter. Later calls only notify it of the changes
		// made in place.
		if (adapter == null) {
			adapter = new DealAdapter(AssetActivity.this, deals);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
