/*
 * Shows the supporters of the clicked Cs row by passing its xinming and gyid to the activity.
 */
package com.zentania.ui.invest.yes;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目点击监听器。
 */
class YesItemClickListener implements AdapterView.OnItemClickListener {
    final YesActivity activity;

    YesItemClickListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into csList, so the list rows must match csList
        // one to one.
        String gyid = activity.csList.get(position).getGyid();
        String xinming = activity.csList.get(position).getXinming();

        activity.showSupportersOf(xinming, gyid);
    }
}
