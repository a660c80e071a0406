/*
 * Opens the clicked message's link in the web screen, titled with the message title.
 */
package com.zentania.ui.more.other;

import android.view.View;
import android.widget.AdapterView;

import com.zentania.bean.Message;
import com.zentania.ui.base.WebActivity;

class MessageListItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListActivity activity;

	MessageListItemClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is one past the list index: position 1 opens messages[0], and position 0 is not
		// a message row.
		Message message = activity.messages.get(position - 1);
		WebActivity.launch(activity, message.getTitle(), message.getLinkurl());
	}
}
