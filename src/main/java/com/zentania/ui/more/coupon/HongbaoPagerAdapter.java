/*
 * Supplies the Hongbao pages: one HongbaoPageFragment per entry in HongbaoTabActivity.tabTitles,
 * each told its index through the "type" argument.
 */
package com.zentania.ui.more.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** 页面适配器 */
class HongbaoPagerAdapter extends FragmentPagerAdapter {
    
    final HongbaoTabActivity activity;
    
    public HongbaoPagerAdapter(HongbaoTabActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    
    @Override
    public Fragment getItem(int position) {
        // Each call makes a fresh fragment. FragmentPagerAdapter calls getItem only when it has no
        // fragment stored for that position.
        HongbaoPageFragment fragment = new HongbaoPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // There is one page per title, which is three here.
        return activity.tabTitles.length;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return activity.tabTitles[position % activity.tabTitles.length];
    }
    
}
