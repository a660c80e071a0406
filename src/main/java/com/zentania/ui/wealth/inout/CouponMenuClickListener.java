/*
 * Opens the withdrawal coupon picker when the coupon text is tapped; the picker shows a toast
 * instead when there are no coupons.
 */
package com.zentania.ui.wealth.inout;

import android.view.View;

class CouponMenuClickListener implements View.OnClickListener {

	final Transfer2BankActivity activity;

	CouponMenuClickListener(Transfer2BankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCouponDialog();
	}

}
