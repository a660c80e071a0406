/*
 * Shows the three coupon tabs. It builds one CouponPageFragment per tab, each with its own layout
 * and list id, puts them in a ViewPager and links the custom tab strip to that pager.
 */
package com.zentania.ui.more.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zentania.R;
import com.zentania.common.DensityUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.BaseFragment;

import java.util.ArrayList;

public class CouponTabActivity extends BaseActivity {

    private ViewPager viewPager;
    private CouponTabLayout tabLayout;
    
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * These arrays are indexed by tab, so pageLayouts and listIds must be at least as long as the
     * loop count in initViews.
     */
    private int[] pageLayouts = {
                                    R.layout.activity_more_my_coupon_1,
                                    R.layout.activity_more_my_coupon_2,
                                    R.layout.activity_more_my_coupon_3
                                };
    private int[] listIds = {R.id.prtLv, R.id.prtLv2, R.id.prtLv3};
    
    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("返回", "我的奖励");
        
        tabLayout = (CouponTabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        
        // 设置 Fragment 列表
        for (int i = 0; i < 3; i++) {
            // Index i becomes the fragment's viewType, so tab 0 loads type 1 and tab 2 loads type
            // 3.
            CouponPageFragment fragment = new CouponPageFragment(i, pageLayouts[i], listIds[i]);
            fragments.add(fragment);
        }
        
        // With the limit equal to the page count, every fragment stays attached and each one loads
        // its list at start.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new CouponPagerAdapter(this, getSupportFragmentManager(), fragments));
        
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
