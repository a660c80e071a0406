/*
 * Holds a row's logo and title views; EventAdapter stores it in the row's tag for reuse.
 */
package com.zentania.ui.more.other;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder {
	
	final EventAdapter adapter;

	EventViewHolder(EventAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;
	TextView  title;
}
