/*
 * Lists the activity's friends as rows with a name, a phone and a checkbox. Each checkbox mirrors
 * whether that row's index is in selectedPositions, and tapping a row hands the index to
 * ContactToggleListener.
 */
package com.zentania.ui.invest.yes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Friend;

/**
 * 联系人列表适配器。
 */
class ContactAdapter extends BaseAdapter {
    final YesPaySelectActivity activity;

    ContactAdapter(YesPaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.friends.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row gets
        // its own checked state and its own listener.
        View view = View.inflate(activity, R.layout.activity_yes_pay_select_item, null);
        TextView name_tv = (TextView) view.findViewById(R.id.nameTv);
        TextView phone_tv = (TextView) view.findViewById(R.id.phoneTv);
        CheckBox select_cb = (CheckBox) view.findViewById(R.id.selectCb);
        Friend cell = (Friend) getItem(position);

        name_tv.setText(cell.getName());
        phone_tv.setText(cell.getPhone());

        // selectedPositions holds indexes into friends, which are the same positions used here.
        if (activity.selectedPositions.contains(position)) {
            select_cb.setChecked(true);
        } else {
            select_cb.setChecked(false);
        }
        view.setOnClickListener(new ContactToggleListener(this, position));
        return view;
    }
}
