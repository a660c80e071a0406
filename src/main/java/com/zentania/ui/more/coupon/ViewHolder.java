/*
 * Caches one coupon row's child views. It is stored as the row's tag, so CouponListAdapter.getView
 * skips the view lookups when a row is reused.
 */
package com.zentania.ui.more.coupon;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
    final CouponListAdapter adapter;
    
    TextView titleText;
    TextView timeText;
    TextView amountText;
    TextView amountLabel;
    TextView typeText;
    TextView okText;
    View flagIcon;
    
    ViewHolder(CouponListAdapter adapter){
        this.adapter = adapter;
    }
}
