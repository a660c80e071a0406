/*
 * Routes a tap on one coupon row. In the adapter's type 1 list, a coupon whose quantypeid is "2"
 * gets a confirm dialog whose confirm button starts an exchange. Every other coupon opens its
 * viewurl in a web page.
 */
package com.zentania.ui.more.coupon;

import android.view.View;

import com.zentania.bean.Coupon;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.WebActivity;

/** 优惠券列表项点击事件 */
class CouponItemClickListener implements View.OnClickListener {

    final CouponListAdapter adapter;
    private final Coupon coupon;
    private final int position;
    
    CouponItemClickListener(CouponListAdapter adapter, Coupon coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // This is the same test the adapter uses to show the exchange label, so only rows that
        // show the label ask to exchange.
        if ((adapter.type == 1) && "2".equals(coupon.quantypeid)) {
            DialogUtil.showCustomConfirmDialog(adapter.context, "提示",
                    "进行现金券兑换码？", "取消", "立即兑换", new ExchangeDialogListener(this, position, coupon));
        } else {
            WebActivity.launch(adapter.context, "优惠券详情", coupon.viewurl);
        }
    }
    
}
