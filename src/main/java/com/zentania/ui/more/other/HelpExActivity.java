/*
 * Loads the help list once in onCreate behind a progress dialog and shows it in an
 * ExpandableListView through HelpExpandableAdapter. HelpExCallback fills helps and calls
 * refreshAdapter. The expand and collapse listeners keep at most one group open and record it in
 * expandedGroup.
 */
package com.zentania.ui.more.other;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.HelpEx;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class HelpExActivity extends BaseActivity {

	/**
	 * Index of the open group, or -1 when none is open; set by HelpGroupExpandListener and cleared
	 * by HelpGroupCollapseListener.
	 */
	int expandedGroup = -1;
	/**
	 * HelpExCallback only appends to this list, which holds because loadHelps runs once, from
	 * onCreate.
	 */
	ArrayList<HelpEx> helps = new ArrayList<HelpEx>();
	HelpExpandableAdapter adapter;
	ExpandableListView expandableList;

	private void initViews() {
		setTitle("返回", "帮助中心");
		expandableList = (ExpandableListView) findView(R.id.expandableListView);
		expandableList.setOnGroupExpandListener(new HelpGroupExpandListener(this));
		expandableList.setOnGroupCollapseListener(new HelpGroupCollapseListener(this));
	}

	private void loadHelps() {
		DialogUtil.showProgressDialog(HelpExActivity.this, "加载中...");
		RequestParams params = new RequestParams();
		// The activity serves as both owner and context for the callback.
		Api.getNewHelpList(params, new HelpExCallback(this,this));
	}

	protected void refreshAdapter() {
		if (adapter == null) {
			// The adapter is handed the activity, not a list, and is built only once.
			adapter = new HelpExpandableAdapter(this);
			expandableList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_help_ex);
		initViews();
		loadHelps();
	}

}
