/*
 * Records the newly opened group and collapses every other group, so at most one help group is
 * open at a time.
 */
package com.zentania.ui.more.other;

import android.widget.ExpandableListView;

class HelpGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	
	final HelpExActivity activity;

	HelpGroupExpandListener(HelpExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		//-1为没有打开任何分组，其他则为刚打开的分组
		activity.expandedGroup = groupPosition;
		//收起其他分组
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			if (groupPosition != i) {
				activity.expandableList.collapseGroup(i);
			}
		}
	}
}
