/*
 * One page of the tender tabs: a pull-to-refresh list of DealNew records for one view type,
 * fetched 20 at a time. The view type, layout and list id come from the constructor and are also
 * saved in the arguments, and onCreateView reads them back from the arguments. onActivityCreated
 * sets up the list and asks for page 1. Each request carries a DealListCallback with its page
 * number, and pull gestures go to DealListRefreshListener.
 */
package com.zentania.ui.wealth.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentania.api.Api;
import com.zentania.bean.DealNew;
import com.zentania.ui.base.BaseFragment;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 投标Fragment
 */
@SuppressLint("ValidFragment")
public class DealListFragment extends BaseFragment {
	/**
	 * Zero-based tab index; the server receives it plus one.
	 */
	int viewType;
	private int layoutId;
	private int listViewId;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private DealAdapter adapter;
	
	ArrayList<DealNew> deals = new ArrayList<DealNew>();
	/**
	 * Last page loaded; DealListRefreshListener asks for the page after it.
	 */
	int currentPage = 1;
	private final String pageSize = "20";
	
	/**
	 * The arguments also go into a Bundle, which onCreateView reads back when the framework
	 * re-creates the page with the no-argument constructor.
	 */
	public DealListFragment(int viewType, int layoutId, int listViewId) {
		this.viewType = viewType;
		this.layoutId = layoutId;
		this.listViewId = listViewId;
		Bundle args = new Bundle();
		args.putIntArray("page", new int[] { viewType, layoutId, listViewId });
		setArguments(args);
	}
	
	public DealListFragment() {
	}
	
	final void loadPage(int pageNumber, boolean refresh) {
		RequestParams params = new RequestParams();
		// Tab 0 is sent as viewtype "1" and tab 2 as "3".
		params.put("viewtype", (1 + viewType) + "");
		params.put("startpage", pageNumber + "");
		params.put("pagecount", pageSize);
		
		Api.getNewTenderingRecord(params, new DealListCallback(this, getActivity(), pageNumber));
	}

	private void initViews() {
		// The list is looked up in the whole activity, not in this fragment's view. That is why
		// each tab passes a different list id: all three pages exist at once, and a shared id
		// would return the first match.
		refreshListView = (PullToRefreshListView)getActivity().findViewById(listViewId);
		refreshListView.setMode(Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		registerForContextMenu(listView);
		listView.setDividerHeight(1);
		refreshListView.setOnRefreshListener(new DealListRefreshListener(this));
	}
	
	protected void refreshAdapter() {
		// The adapter keeps a reference to deals, so after the first call a change to that list
		// only needs notifyDataSetChanged.
		if (adapter == null) {	
			adapter = new DealAdapter(getActivity(), deals);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadPage(1, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires the arguments set by the three-argument constructor; the framework keeps those
		// arguments when it re-creates the fragment.
		int[] page = getArguments().getIntArray("page");
		viewType = page[0];
		layoutId = page[1];
		listViewId = page[2];
		return inflater.inflate(layoutId, container, false);
	}

	@Override
	public void onFragmentResume() {
	}
	
}
