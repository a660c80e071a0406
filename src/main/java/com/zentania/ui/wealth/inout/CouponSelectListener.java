/*
 * Applies the choice made in the coupon list dialog to the withdrawal activity's coupon text,
 * colour, amount and id.
 */
package com.zentania.ui.wealth.inout;

import android.content.DialogInterface;

import com.zentania.R;
import com.zentania.bean.Coupon;

class CouponSelectListener implements DialogInterface.OnClickListener {

	final Transfer2BankActivity activity;
	private final String[] couponTitles;

	CouponSelectListener(Transfer2BankActivity activity, String[] couponTitles) {
		this.activity = activity;
		this.couponTitles = couponTitles;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.couponTextView.setText(couponTitles[which]);
		// Index 0 is the "no coupon" entry that showCouponDialog puts first, so it resets id and
		// amount to "0". Any other index is shifted down by one into coupons; for example, which 2
		// selects coupons.get(1).
		if (which == 0) {
			activity.couponTextView.setTextColor(activity.getResources()
					.getColor(R.color.textcolor_gray_light));
			activity.couponAmount = "0";
			activity.couponId = "0";
		} else {
			activity.couponTextView.setTextColor(activity.getResources()
					.getColor(R.color.textcolor_gray_hover));
			activity.couponAmount = activity.coupons.get(which - 1).getAmount();
			activity.couponId = activity.coupons.get(which - 1).getIid();
		}
	}

}
