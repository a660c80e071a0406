/*
 * Holds one message row's looked-up views so a recycled row skips findViewById when it is bound
 * again.
 */
package com.zentania.ui.more.other;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	final MessageListAdapter adapter;
	ImageView unreadIcon;
	TextView titleView;
	TextView timeView;
	TextView aboutView;

	MessageViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
