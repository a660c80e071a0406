/*
 * Handles the Hongbao list reply for one HongbaoPageFragment. On code "0" it records the page that
 * arrived, clears the list for page 1 or appends for later pages, and shows the result; otherwise
 * it may toast the server message. onFinish stops the refresh header.
 */
package com.zentania.ui.more.coupon;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Coupon;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class HongbaoResponseHandler extends ApiResponseHandler {
    
    final HongbaoPageFragment fragment;
    private final boolean silent;
    /** The page asked for; fragment.currentPage becomes it once it arrives. */
    private final int page;
    
    HongbaoResponseHandler(HongbaoPageFragment fragment, Context context, boolean silent, int page) {
        super(context);
        this.fragment = fragment;
        this.silent = silent;
        this.page = page;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        
        // 停止 Header 动画
        fragment.finishRefresh();
    }
    
    @Override
    public void onSuccess(String code, String message, JSONArray returnDataAsJsonArray) {
        if ("0".equals(code)) {
            // Page 1 replaces the list; later pages append.
            fragment.currentPage = page;
            // For example, after 20 rows from page 1, a page 2 reply of 20 rows grows the list to
            // 40.
            if (fragment.currentPage == 1) {
                fragment.coupons.clear();
            }
            
            if (returnDataAsJsonArray != null) {
                for (int i = 0; i < returnDataAsJsonArray.length(); i++) {
                    JSONObject jsonObject = returnDataAsJsonArray.optJSONObject(i);
                    Gson jsonMapper = new Gson();
                    Coupon coupon = jsonMapper.fromJson(jsonObject.toString(), Coupon.class);
                    fragment.coupons.add(coupon);
                }
            }
            
            // 显示最新优惠券列表
            fragment.showCoupons();
            
        } else {
            // A reply with any other code leaves currentPage unchanged, so the next pull-up asks
            // for the same page again. Silent loads skip the toast.
            if (!silent) {
                fragment.showToast(message);
            }
        }
    }
    
}
