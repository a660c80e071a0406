/*
 * Applies the item picked in the coupon list dialog. The first "no coupon" entry shows light gray
 * text and resets couponAmount and couponId to "0". Any other entry shows hover gray text and
 * copies the amount and id of the matching coupon, which onClick and submitInvest read later.
 */
package com.zentania.ui.invest.bid;

import android.content.DialogInterface;

import com.zentania.R;

/**
 * 选择优惠券
 */
class CouponChoiceListener implements DialogInterface.OnClickListener {

	final BidConfirmActivity activity;
	private final String[] items;
	
	CouponChoiceListener(BidConfirmActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		activity.couponText.setText(items[i]);
		if (i == 0) {
			activity.couponText.setTextColor(activity.getResources().getColor(R.color.textcolor_gray_light));
			activity.couponAmount = "0";
			activity.couponId = "0";
		} else {
			activity.couponText.setTextColor(activity.getResources().getColor(R.color.textcolor_gray_hover));
			// Index shifted by one for the "no coupon" entry; for example, i = 2 selects the
			// second coupon in the list.
			activity.couponAmount = activity.coupons.get(i - 1).getAmount();
			activity.couponId = activity.coupons.get(i - 1).getIid();
		}
	}

}
