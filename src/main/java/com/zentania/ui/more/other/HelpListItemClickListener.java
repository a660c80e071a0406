/*
 * Opens the clicked help's link in the web screen, titled with the help's title.
 */
package com.zentania.ui.more.other;

import android.view.View;
import android.widget.AdapterView;

import com.zentania.bean.Help;
import com.zentania.ui.base.WebActivity;

class HelpListItemClickListener implements AdapterView.OnItemClickListener {
	final HelpListActivity activity;

	HelpListItemClickListener(HelpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is one past the list index, so position 1 opens helps[0] and row 0 holds no
		// help.
		Help help = activity.helps.get(position - 1);
		WebActivity.launch(activity, help.getTitle(), help.getLinkurl());
	}
}
