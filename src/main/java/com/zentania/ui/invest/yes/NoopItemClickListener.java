/*
 * An item click listener whose onItemClick does nothing, so a list given this listener reacts to
 * no row click.
 */
package com.zentania.ui.invest.yes;

import android.view.View;
import android.widget.AdapterView;

/**
 * 无效空监听器。
 */
class NoopItemClickListener implements AdapterView.OnItemClickListener {
    final YesActivity activity;

    NoopItemClickListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 空任务
    }
}
