/*
 * Handles a tap on the coupon row. While coupons is still null, it requests the list with
 * showResult true so the dialog opens when the list arrives; otherwise it shows the dialog from
 * the stored list.
 */
package com.zentania.ui.invest.bid;

import android.view.View;

/**
 * 优惠券 onClick
 */
class CouponClickListener implements View.OnClickListener {
	
	final BidConfirmActivity activity;
	
	CouponClickListener(BidConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.coupons == null) {
			activity.loadCoupons(true);
		} else {
			activity.showCouponDialog();
		}		
	}
	
}
