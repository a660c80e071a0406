/*
 * Feeds the share dialog's grid with six fixed entries, each a label and an icon read from two
 * parallel arrays at the same index. The item count comes from labels, and the position itself
 * serves as both item and id.
 */
package com.zentania.ui.more.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;

class ShareGridAdapter extends BaseAdapter
{

    final MyInviteCodeActivity activity;
    /**
     * labels and icons must keep the same length and order. icons[i] is drawn with labels[i], and
     * SharePlatformClickListener maps grid positions to platforms by this same order.
     */
    String labels[] = {
        "\u77ED\u4FE1", "\u5FAE\u4FE1\u597D\u53CB", "\u5FAE\u4FE1\u670B\u53CB\u5708", "QQ\u597D\u53CB", "\u65B0\u6D6A\u5FAE\u535A", "\u817E\u8BAF\u5FAE\u535A"
    };
    int icons[] = {
        R.drawable.logo_shortmessage, R.drawable.logo_wechat, R.drawable.logo_wechatmoments, R.drawable.logo_qq, R.drawable.logo_sinaweibo, R.drawable.logo_tencentweibo
    };

    ShareGridAdapter(MyInviteCodeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return labels.length;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // A fresh item view is inflated on every call, whatever view is passed in.
        view = View.inflate(activity.context, R.layout.share_gridview_item, null);
        ImageView imageview = (ImageView)view.findViewById(R.id.icon);
        TextView textview = (TextView)view.findViewById(R.id.text);
        imageview.setImageResource(icons[position]);
        textview.setText(labels[position]);
        return view;
    }
}
