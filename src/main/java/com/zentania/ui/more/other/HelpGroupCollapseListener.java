/*
 * Resets the recorded open group to -1 when that same group collapses; collapsing any other group
 * leaves it alone.
 */
package com.zentania.ui.more.other;

import android.widget.ExpandableListView;

class HelpGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final HelpExActivity activity;

	HelpGroupCollapseListener(HelpExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		if (activity.expandedGroup == groupPosition) {
			activity.expandedGroup = -1;
		}
	}
}
