/*
 * Handles the exchange reply for one adapter row. On code "0" it removes the coupon at the stored
 * position, refreshes the list and opens BalanceActivity with the server message. Otherwise it
 * shows that message in a dialog.
 */
package com.zentania.ui.more.coupon;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;
import com.zentania.ui.wealth.asset.BalanceActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** 优惠券兑换回复 */
class ExchangeResponseHandler extends ApiResponseHandler {

    private final int position;
    final CouponListAdapter adapter;
    
    ExchangeResponseHandler(CouponListAdapter adapter, Context context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onSuccess(String code, String message, JSONObject returnDataAsJsonObject,
            JSONArray returnDataAsJsonArray) {
        
        // The base handling runs before either branch.
        super.onSuccess(code, message, returnDataAsJsonObject,
                returnDataAsJsonArray);
        
        if ("0".equals(code)) {
            //移除已兑换优惠券
            adapter.coupons.remove(position);
            adapter.notifyDataSetChanged();
            //跳转到帐户余额页面
            Intent intent = new Intent(adapter.context, BalanceActivity.class);
            // The server message is passed on as the "msg" extra for the balance page.
            intent.putExtra("msg", message);
            adapter.context.startActivity(intent);
            
        } else {
            // 兑换失败
            DialogUtil.showMessageDialog(adapter.context, message);
        }
    }

}
