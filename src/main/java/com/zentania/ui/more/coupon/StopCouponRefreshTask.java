/*
 * CouponPageFragment.finishRefresh posts this task to end the refresh header of that page's list
 * after the delay.
 */
package com.zentania.ui.more.coupon;

/** 停止列表数据更新 */
class StopCouponRefreshTask implements Runnable {
    
    final CouponPageFragment fragment;
    
    StopCouponRefreshTask(CouponPageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.refreshListView.onRefreshComplete();
    }
    
}
