/*
 * Grid adapter for the six share targets on YesPayResultActivity, each cell pairing an icon with a
 * label by index.
 */
package com.zentania.ui.invest.yes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;

class ShareGridAdapter extends BaseAdapter {

    final YesPayResultActivity activity;

    ShareGridAdapter(YesPayResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Kept index-aligned with labels: getView reads icons[pos] and labels[pos] and getCount uses
     * labels.length, so both arrays must keep the same length and order.
     */
    int[] icons = {R.drawable.more_zf_icon1, R.drawable.more_zf_icon2,
            R.drawable.more_zf_icon3, R.drawable.more_zf_icon5,
            R.drawable.more_zf_icon4, R.drawable.more_zf_icon6};

    String[] labels = {"短信", "微信好友", "微信朋友圈", "QQ好友", "新浪微博", "腾讯微博"};

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int p) {
        return p;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a fresh cell.
        View view = View.inflate(activity, R.layout.share_gridview_item, null);

        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        TextView labelView = (TextView) view.findViewById(R.id.text);

        iconView.setImageResource(icons[pos]);
        labelView.setText(labels[pos]);

        return view;
    }
}
