/*
 * Feeds an expandable help list from the activity's helps list. Each HelpEx is a group row showing
 * its image and title, and its result list gives the child rows, which show Help titles. Group and
 * child ids are just their positions, and the ids are reported as unstable. Clicking a child row
 * opens that help's link through HelpItemClickListener, and the group arrow points down only for
 * the activity's expandedGroup.
 */
package com.zentania.ui.more.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Help;
import com.zentania.bean.HelpEx;

class HelpExpandableAdapter extends BaseExpandableListAdapter {
	int[] icons = { R.drawable.newadd_icon1, R.drawable.newadd_icon2,
			R.drawable.newadd_icon3, R.drawable.newadd_icon4,
			R.drawable.newadd_icon5 };
	final HelpExActivity activity;

	HelpExpandableAdapter(HelpExActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.helps.get(groupPosition).getResultlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so no old listener
		// or state carries over.
		View view = View.inflate(activity, R.layout.activity_my_help_item_child, null);
		TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
		View lineView = view.findViewById(R.id.line);
		Help help = (Help) getChild(groupPosition, childPosition);
		titleTv.setText(help.getTitle());
		// The divider is hidden under the last child only. With three children, positions 0 and 1
		// show it and position 2 hides it.
		lineView.setVisibility(childPosition == activity.helps.get(groupPosition)
				.getResultlist().size() - 1 ? View.GONE : View.VISIBLE);
		view.setOnClickListener(new HelpItemClickListener(this,help));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.helps.get(groupPosition).getResultlist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.helps.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.helps.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = View.inflate(activity, R.layout.activity_my_help_item_group, null);
		ImageView logoIv = (ImageView) view.findViewById(R.id.logoIv);
		TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
		ImageView arrowIv = (ImageView) view.findViewById(R.id.arrowIv);
		HelpEx group = (HelpEx) getGroup(groupPosition);
		ImageHelper.displayImage(group.sorpic, logoIv);
		titleTv.setText(group.sortitle);
		// The arrow follows activity.expandedGroup rather than isExpanded, so that field must be
		// kept current for the arrow to match.
		if(groupPosition == activity.expandedGroup) {
			arrowIv.setImageResource(R.drawable.icon_long_item_down);
		} else {
			arrowIv.setImageResource(R.drawable.icon_long_item_right);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
}
