/*
 * Holds one MoneyLogExAdapter row's child views, found once at inflation and stored as the row's
 * tag so recycled rows reuse them.
 */
package com.zentania.ui.wealth.detail;

import android.widget.ImageView;
import android.widget.TextView;

class MoneyLogExViewHolder {
  TextView amountView;
  final MoneyLogExAdapter adapter;
  ImageView iconView;
  TextView monthView;
  TextView timeView;
  TextView titleView;

  MoneyLogExViewHolder(MoneyLogExAdapter adapter) {
    this.adapter = adapter;
  }
}
