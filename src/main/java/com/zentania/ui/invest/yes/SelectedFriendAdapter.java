/*
 * Shows the selected friends as name labels, one for each entry in selectedPositions. Tapping a
 * label removes that entry.
 */
package com.zentania.ui.invest.yes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Friend;

/**
 * 已选联系人列表适配器。
 */
class SelectedFriendAdapter extends BaseAdapter {
    final YesPaySelectActivity activity;

    SelectedFriendAdapter(YesPaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.selectedPositions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored friend index, not a Friend object.
        return activity.selectedPositions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(activity, R.layout.activity_yes_pay_select_result, null);
        TextView label_tv = (TextView) view.findViewById(R.id.labelTv);
        // Each entry is an index into friends, so with selectedPositions [4, 0], row 1 shows
        // friends.get(0).
        int selected = activity.selectedPositions.get(position);
        Friend person = activity.friends.get(selected);
        label_tv.setText(person.getName());
        // The row's place in selectedPositions is passed, not the friend index, because removal
        // goes by that place.
        label_tv.setOnClickListener(new SelectedFriendRemoveListener(this, position));
        return view;
    }
}
