/*
 * Shows the number of usable coupons on MyActivity's coupon row, using the number of entries in
 * the returned array. Any other status, or a missing array, hides the row's count. For example, 3
 * entries display as "3张可用券".
 */
package com.zentania.ui.more.my;

import android.content.Context;
import android.view.View;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;

class CouponCountCallback extends ApiResponseHandler {

    final MyActivity activity;
    
    CouponCountCallback(MyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status, String info, JSONArray infos) {

		if ("0".equals(status) && null != infos) {
		    activity.couponNumView.setVisibility(View.VISIBLE);
			activity.couponNumView.setText(infos.length() + "张可用券");
		} else {
			activity.couponNumView.setVisibility(View.GONE);
		}
    }

}
