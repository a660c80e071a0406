/*
 * Binds a list of Cs records to recycled rows that show a name, a supporter count, a button and an
 * optional logo. Each bind reads the activity's picShown flag, attaches a new
 * CsButtonClickListener for that row's Cs and sets the dividers by position. This way everything a
 * recycled row shows is reset on each call.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Cs;
import com.zentania.common.FormatUtil;

import java.util.ArrayList;

/**
 * Cs 列表适配器。
 */
public class CsListAdapter extends BaseAdapter {
    /**
     * Must be a YesActivity, because getView casts it to read picShown.
     */
    Context context;
    /**
     * The list is held by reference, so changes to the caller's list show up at the next getCount
     * or getView.
     */
    private ArrayList<Cs> items;

    public CsListAdapter(Context context, ArrayList<Cs> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Views are looked up once for each inflated row and kept in an ItemHolder tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_yes_list_item_cs, null);
            holder = new ItemHolder(this);
            holder.selectView = (TextView) convertView.findViewById(R.id.selectTv);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
            holder.numberView = (TextView) convertView.findViewById(R.id.numberTv);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logoIv);
            holder.topDivider = convertView.findViewById(R.id.top);
            holder.bottomDivider = convertView.findViewById(R.id.bottom);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        Cs cs = items.get(position);

        boolean picShown = ((YesActivity) context).picShown;
        // The logo is shown and loaded when picShown is true. Otherwise it is GONE and takes no
        // space.
        if (picShown) {
            holder.logoView.setVisibility(View.VISIBLE);
            ImageHelper.displayImage(cs.getPicurl(), holder.logoView);
        } else {
            holder.logoView.setVisibility(View.GONE);
        }

        holder.nameView.setText(cs.getXinming());
        holder.numberView.setText(FormatUtil.highlightOrange("获得", cs.getZong(), "人支持"));
        holder.selectView.setText(cs.getButtontxt());
        // The listener is replaced on every bind, because a recycled view may still hold the
        // listener for the Cs it showed before.
        holder.selectView.setOnClickListener(new CsButtonClickListener(this, cs));

        // 控制分隔线的显示
        if (position == 0) {
            holder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        if (position == items.size() - 1) {
            holder.bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
