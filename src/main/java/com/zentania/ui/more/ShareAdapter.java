package com.zentania.ui.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;

class ShareAdapter extends BaseAdapter {
    String[] titles = new String[]{"短信", "微信好友", "微信朋友圈", "QQ好友", "新浪微博","腾讯微博"};
    int[] icons = new int[]{R.drawable.logo_shortmessage, R.drawable.logo_wechat, R.drawable.logo_wechatmoments,
            R.drawable.logo_qq, R.drawable.logo_sinaweibo, R.drawable.logo_tencentweibo};
    final MoreFragment fragment;

    ShareAdapter(MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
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
        convertView = View.inflate(fragment.getActivity(), R.layout.share_gridview_item, null);
        ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
        TextView tv = (TextView) convertView.findViewById(R.id.text);
        iv.setImageResource(icons[position]);
        tv.setText(titles[position]);
        return convertView;
    }
}
