/*
 * Fills the withdrawal activity's coupon list from the coupon reply, parsing each entry with Gson,
 * and shows the coupon row only when at least one coupon came back.
 */
package com.zentania.ui.wealth.inout;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Coupon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CouponListCallback extends ApiResponseHandler {

	final Transfer2BankActivity activity;

	CouponListCallback(Transfer2BankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onSuccess(String status, String errormsg, JSONArray list) {
		// The list is created even when the status is a failure, so after any reply
		// showCouponDialog can read its size.
		if (activity.coupons == null) {
			activity.coupons = new ArrayList<Coupon>();
		}
		if ("0".equals(status)) {
			// Clearing first makes a repeated load replace the entries instead of appending to
			// them. A null list on success leaves the list empty and the row's visibility
			// unchanged.
			activity.coupons.clear();
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject myobj = list.optJSONObject(i);
					Coupon coupon = new Gson().fromJson(myobj.toString(),
							Coupon.class);
					activity.coupons.add(coupon);
				}
				if (activity.coupons != null && activity.coupons.size() > 0) {
					activity.couponLayout.setVisibility(View.VISIBLE);
				} else {
					activity.couponLayout.setVisibility(View.GONE);
				}
			}
		}
	}
}
