/*
 * Shows the paged project list. Views are wired once the activity exists and page 1 loads at once.
 * A pull-down or pull-up then loads page 1 or the next page through ProListHandler, which fills
 * items and calls refreshList and finishRefresh. The page field is shared state: loadPage sets it
 * before the request so the handler can tell page 1, which replaces the list, from later pages,
 * which append. A static application flag forces a page-1 reload on the next resume.
 */
package com.zentania.ui.invest;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.bean.ProSon;
import com.zentania.common.DensityUtil;
import com.zentania.api.Api;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.BaseFragment;
import com.zentania.view.TitleBar;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class InvestFragment extends BaseFragment {
	int page = 1;

	/**
	 * Sent as the pagecount parameter, so each request asks for 20 projects per page.
	 */
	private final String pageSize = "20";

	PullToRefreshListView pullList;

	private ListView listView;

	/**
	 * Owned here and shared by reference with ProAdapter, so the handler's edits appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<ProSon> items;

	private ProAdapter adapter;

	public InvestFragment() {
		items = new ArrayList<ProSon>();
	}

	private void initViews() {
		titleBar = (TitleBar) mActivity.findViewById(R.id.investTitleBar);
		titleBar.setTitle("项目");
		titleBar.setTitleMenuLeft("邀", new ProInviteClickListener(this));
		titleBar.setTitleMenuRight(R.drawable.test11, new ProMyClickListener(this));
		
		pullList = (PullToRefreshListView) getActivity().findViewById(
				R.id.proPrtLv);
		// BOTH enables pull-down to reload and pull-up to fetch the next page.
		pullList.setMode(Mode.BOTH);
		listView = pullList.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(DensityUtil.dip2px(mActivity, 12));

		listView.setOnItemClickListener(new ProItemClickListener(this));
		pullList.setOnRefreshListener(new ProRefreshListener(this));
	}

	final void finishRefresh() {
		if (null != pullList && pullList.isRefreshing()) {
			// The 500 ms delay keeps the refresh indicator up briefly before
			// ProRefreshCompleteTask hides it; nothing is posted when no refresh is showing.
			new Handler().postDelayed(new ProRefreshCompleteTask(this), 500);
		}
	}

	protected void refreshList() {
		// The adapter is created on the first load only; later loads reuse it and just notify it.
		if (null == adapter) {
			adapter = new ProAdapter(mActivity, items);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	protected void loadPage(int page) {
		// Set before the request so ProListHandler reads this page number when the reply arrives.
		this.page = page;
		RequestParams params = new RequestParams();

		params.put("startpage", page + "");
		params.put("pagecount", pageSize);
		Api.getSbProjectList(params, new ProListHandler(this,
				mActivity));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_invest_pro_list,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();

		loadPage(1);
	}

	@Override
	public void onFragmentResume() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the list's flag so only the first resume after it is set reloads page 1.
		if (MyApplication.needRefreshInvestList) {
			MyApplication.needRefreshInvestList = false;
			((BaseActivity) mActivity).checkNewStatus();
			loadPage(1);
		}
	}

	@Override
	public void refer() {
		super.refer();
		// Before initViews runs pullList is null, and nothing happens.
		if (pullList != null) {
			pullList.setRefreshing();
		}
	}
}
