/*
 * Moves the CouponTabLayout underline to the tab of the page that becomes selected. Scroll
 * progress and state changes are ignored, so the underline jumps instead of following a swipe.
 */
package com.zentania.ui.more.coupon;

import android.support.v4.view.ViewPager;

/** 页面切换时移动底线 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final CouponTabLayout layout;
    
    TabPageChangeListener(CouponTabLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void onPageSelected(int position) {
        layout.moveUnderline(position);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
}
