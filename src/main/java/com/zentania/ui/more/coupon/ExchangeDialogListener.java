/*
 * Reacts to the exchange confirm dialog. Cancel does nothing, while confirm asks the row's adapter
 * to exchange this coupon by its id at the stored list position.
 */
package com.zentania.ui.more.coupon;

import com.zentania.bean.Coupon;
import com.zentania.common.DialogCallback;

/** 兑换对话框 */
class ExchangeDialogListener implements DialogCallback {

    private final int position;
    private final Coupon coupon;
    final CouponItemClickListener listener;
    
    ExchangeDialogListener(CouponItemClickListener listener, int position, Coupon coupon) {
        this.listener = listener;
        this.position = position;
        this.coupon = coupon;
    }
    
    @Override
    public void onCancelClick() {}

    @Override
    public void onOkClick() {
        listener.adapter.exchangeCoupon(position, coupon.getIid());
    }
    
}
