/*
 * Binds message rows for a list and marks each one unread or read from cached state keyed by the
 * current user id and the message id. Rows are recycled through a MessageViewHolder stored as the
 * view's tag. Unread rows get a click listener that marks them read; read rows just open the link.
 */
package com.zentania.ui.more.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Message;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CookiePrefs;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
	Context context;
	private ArrayList<Message> messages;

	public MessageListAdapter(Context context, ArrayList<Message> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder vh;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_more_message_list_item, null);
			vh = new MessageViewHolder(this);
			vh.unreadIcon = (ImageView) convertView.findViewById(R.id.unreadIv);
			vh.titleView = (TextView) convertView.findViewById(R.id.titleTv);
			vh.timeView = (TextView) convertView.findViewById(R.id.timeTv);
			vh.aboutView = (TextView) convertView.findViewById(R.id.aboutTv);
			convertView.setTag(vh);
		} else {
			vh = (MessageViewHolder) convertView.getTag();
		}
		Message mess = messages.get(position);
		vh.unreadIcon.setVisibility(View.INVISIBLE);
		vh.titleView.setText(mess.getTitle());
		vh.timeView.setText(mess.getAddtime());
		vh.aboutView.setText(mess.getAbout());
		
		boolean isReaded = CachePrefs.getInstance().isMessageReaded(CookiePrefs.getInstance().getUid(), mess.getXwid());
		// The click listener is replaced on every bind because a recycled row may still carry
		// another message's listener.
		if (!isReaded) {
			vh.unreadIcon.setVisibility(View.VISIBLE);
			// After that listener marks the message read, it calls notifyDataSetChanged, so this
			// row is bound again with the read listener and a hidden icon.
			convertView.setOnClickListener(new UnreadMessageClickListener(this,mess));
		} else {
			vh.unreadIcon.setVisibility(View.INVISIBLE);
			convertView.setOnClickListener(new ReadMessageClickListener(this,mess));
		}
		return convertView;
	}
}
