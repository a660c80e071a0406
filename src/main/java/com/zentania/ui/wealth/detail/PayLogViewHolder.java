/*
 * Caches one PayLogAdapter row's four TextViews, stored as the row view's tag for reuse.
 */
package com.zentania.ui.wealth.detail;

import android.widget.TextView;

class PayLogViewHolder {
  TextView amountView;
  final PayLogAdapter adapter;
  TextView fromView;
  TextView timeView;
  TextView titleView;

  PayLogViewHolder(PayLogAdapter adapter) {
    this.adapter = adapter;
  }
}
