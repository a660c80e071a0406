/*
 * Removes one selection by its place in selectedPositions and then refreshes the views. With [4,
 * 0], position 0 drops friend index 4.
 */
package com.zentania.ui.invest.yes;

import android.view.View;

/**
 * 移除已选择联系人监听器。
 */
class SelectedFriendRemoveListener implements View.OnClickListener {
    private final int position;
    final SelectedFriendAdapter adapter;

    SelectedFriendRemoveListener(SelectedFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedPositions.remove(position);
        adapter.activity.refreshViews();
    }
}
