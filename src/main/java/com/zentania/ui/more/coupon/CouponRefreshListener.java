/*
 * Turns pull gestures on a coupon list into loads: pull-down reloads page 1, and pull-up asks for
 * the page after currentPage.
 */
package com.zentania.ui.more.coupon;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

/** 优惠券列表的下拉与上拉刷新事件监听者 */
class CouponRefreshListener implements OnRefreshListener2<ListView> {
    
    final CouponPageFragment fragment;
    
    CouponRefreshListener(CouponPageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(1, false);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pre-increment writes currentPage before the request, and loadPage stores the same
        // value again. For example, 1 becomes 2 and page 2 is requested.
        fragment.loadPage(++fragment.currentPage, false);
    }
    
}
