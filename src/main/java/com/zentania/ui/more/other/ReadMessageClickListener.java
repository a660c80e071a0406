/*
 * Opens an already-read message's link in the web screen, using the adapter's context and the
 * message title. It changes no read state.
 */
package com.zentania.ui.more.other;

import android.view.View;

import com.zentania.bean.Message;
import com.zentania.ui.base.WebActivity;

class ReadMessageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final Message message;

	ReadMessageClickListener(MessageListAdapter adapter, Message message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		WebActivity.launch(adapter.context, message.getTitle(), message.getLinkurl());
	}
}
