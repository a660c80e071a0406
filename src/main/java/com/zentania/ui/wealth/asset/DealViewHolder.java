/*
 * Caches the three text views of one deal row so recycled rows skip findViewById.
 */
package com.zentania.ui.wealth.asset;

import android.widget.TextView;

class DealViewHolder {
    final DealAdapter adapter;
    TextView nameView;
    TextView timeView;
    TextView amountView;

    DealViewHolder(final DealAdapter adapter) {
        this.adapter = adapter;
    }

}
