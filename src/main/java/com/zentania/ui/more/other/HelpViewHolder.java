/*
 * Holds a row's title and about views; HelpAdapter stores it in the row's tag for reuse.
 */
package com.zentania.ui.more.other;

import android.widget.TextView;

class HelpViewHolder {
	
	final HelpAdapter adapter;
	
	HelpViewHolder(HelpAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	TextView about;
	
}
