/*
 * Opens a help's link in the web screen, titled with the help's title, when its child row in the
 * expandable help list is clicked.
 */
package com.zentania.ui.more.other;

import android.view.View;

import com.zentania.bean.Help;
import com.zentania.ui.base.WebActivity;

class HelpItemClickListener implements View.OnClickListener {
	final HelpExpandableAdapter adapter;
	private final Help help;

	HelpItemClickListener(HelpExpandableAdapter adapter, Help help) {
		this.adapter = adapter;
		this.help = help;
	}

	@Override
	public void onClick(View v) {
		WebActivity.launch(adapter.activity, help.getTitle(), help.getLinkurl());
	}
}
