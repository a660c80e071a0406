/*
 * Turns pull gestures on a Hongbao list into loads. Pull-down reloads page 1, and pull-up requests
 * currentPage + 1 without changing currentPage itself.
 */
package com.zentania.ui.more.coupon;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

/** 优惠券列表的下拉与上拉刷新事件监听者 */
class HongbaoRefreshListener implements OnRefreshListener2<ListView> {
    
    final HongbaoPageFragment fragment;
    
    HongbaoRefreshListener(HongbaoPageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asking for page 1 makes the handler clear the list before adding the reply.
        fragment.loadPage(1, false);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After page 1 the request is for page 2; currentPage becomes 2 only when it arrives.
        fragment.loadPage(fragment.currentPage + 1, false);
    }
    
}
