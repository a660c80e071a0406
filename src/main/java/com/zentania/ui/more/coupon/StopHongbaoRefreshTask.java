/*
 * HongbaoPageFragment.finishRefresh posts this task to end the refresh header of that page's list
 * after the delay.
 */
package com.zentania.ui.more.coupon;

/** 停止列表数据更新 */
class StopHongbaoRefreshTask implements Runnable {
    
    final HongbaoPageFragment fragment;
    
    StopHongbaoRefreshTask(HongbaoPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
    
}
