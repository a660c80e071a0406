/*
 * Opens an unread message after recording it as read for the current user.
 */
package com.zentania.ui.more.other;

import android.view.View;

import com.zentania.bean.Message;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.WebActivity;

class UnreadMessageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final Message message;

	UnreadMessageClickListener(MessageListAdapter adapter, Message message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// 标记成已读
		CachePrefs cp = CachePrefs.getInstance();
		// Stores the user's cached count minus one, so 3 becomes 2.
		cp.setReadedNum(CookiePrefs.getInstance().getUid(),
				cp.getReadedNum(CookiePrefs.getInstance().getUid()) - 1);
		cp.setMessageReaded(CookiePrefs.getInstance().getUid(),
				message.getXwid(), true);
		// Marking comes before this refresh so the rebind sees the message as read, hides its icon
		// and puts in the read listener.
		adapter.notifyDataSetChanged();
		WebActivity.launch(adapter.context, message.getTitle(), message.getLinkurl());
	}
}
