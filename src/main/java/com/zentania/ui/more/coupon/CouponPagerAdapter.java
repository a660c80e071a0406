/*
 * Serves the prebuilt fragments from CouponTabActivity to the ViewPager by index, so the page
 * count and order are exactly those of the list it was given.
 */
package com.zentania.ui.more.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zentania.ui.base.BaseFragment;

import java.util.ArrayList;

/** 优惠券列表页 */
class CouponPagerAdapter extends FragmentPagerAdapter {
    
    final CouponTabActivity activity;

    ArrayList<BaseFragment> fragments;
    
    public CouponPagerAdapter(CouponTabActivity activity, FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }
    
    @Override
    public Fragment getItem(int page) {
        // Returns the same instance on every call, and page must be below getCount.
        return fragments.get(page);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
}
