/*
 * Shows the Hongbao tabs in a ViewPager fed by HongbaoPagerAdapter, which reads tabTitles for its
 * page count and titles. The pager is linked to a CouponTabLayout strip sized to the screen width.
 */
package com.zentania.ui.more.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zentania.R;
import com.zentania.common.DensityUtil;
import com.zentania.ui.base.BaseActivity;

public class HongbaoTabActivity extends BaseActivity {

    private ViewPager viewPager;
    private CouponTabLayout tabLayout;

    /**
     * HongbaoPagerAdapter reads this array, hence the package access, and its length sets the page
     * count.
     */
    String[] tabTitles = new String[] {"未使用", "已使用", "已过期"};
    
    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("返回", "我的红包");
        
        tabLayout = (CouponTabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        
        // The limit matches the three titles so every page stays loaded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HongbaoPagerAdapter(this, getSupportFragmentManager()));
        
        tabLayout.setScreenWidth(DensityUtil.getScreenWidth(this));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_my_coupon_tab);
        initViews();
    }

}
