/*
 * Adds or removes one contact's index in the activity's selectedPositions, allowing at most three
 * selections, and then refreshes the views.
 */
package com.zentania.ui.invest.yes;

import android.view.View;

/**
 * 联系人点击监听器。
 */
class ContactToggleListener implements View.OnClickListener {
    private final int position;
    final ContactAdapter adapter;

    ContactToggleListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.selectedPositions.contains(position)) {
            // A fourth pick is refused with a toast, and the selection stays as it was.
            if (adapter.activity.selectedPositions.size() < 3) {
                adapter.activity.selectedPositions.add(position);
            } else {
                adapter.activity.showToast("最多选择三个联系人");
            }
        } else {
            // An index is added only when it is absent, so each index appears once and this loop
            // removes one entry. Note that remove(i) takes a list index, not a value.
            for (int i = 0; i < adapter.activity.selectedPositions.size(); i++) {
                int t = adapter.activity.selectedPositions.get(i);
                if (t == position) {
                    adapter.activity.selectedPositions.remove(i);
                }
            }
        }
        adapter.activity.refreshViews();
    }
}
