/*
 * Grid adapter for the share dialog's two targets, built from parallel label and icon arrays
 * indexed by position.
 */
package com.zentania.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;

class ShareAdapter extends BaseAdapter {

	final WebActivity activity;

	ShareAdapter(WebActivity activity) {
		this.activity = activity;
	}

	/**
	 * Order matters: ShareItemClickListener maps position 0 to type 1 and position 1 to type 2,
	 * and getCount uses this array's length, so resIds must match it.
	 */
	String texts[] = { "微信好友", "微信朋友圈" };

	int resIds[] = { R.drawable.logo_wechat, R.drawable.logo_wechatmoments };

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh cell on each call and ignores convertView.
		View v = View.inflate(activity, R.layout.share_gridview_item, null);
		ImageView icon = (ImageView) v.findViewById(R.id.icon);
		TextView text = (TextView) v.findViewById(R.id.text);

		icon.setImageResource(resIds[position]);
		text.setText(texts[position]);
		return v;
	}

}
