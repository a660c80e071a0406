/*
 * Hosts the three tender tabs: a ViewPager of three DealListFragment pages under a DealTabLayout
 * strip. Page i pairs the i-th layout with the i-th list id. The strip gets the screen width
 * before it is bound to the pager, so the tab width is set before any page change.
 */
package com.zentania.ui.wealth.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zentania.R;
import com.zentania.common.DensityUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 我的投资 - 我的投标
 */
public class DealTabActivity extends BaseActivity {
	private DealTabLayout tabLayout;
	private ViewPager viewPager;
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	
	/**
	 * Kept in step with listIds and with the loop count of three; each index is one tab.
	 */
	private int[] pageLayouts = new int[] {
		R.layout.activity_wealth_deal,
		R.layout.activity_wealth_deal2,
		R.layout.activity_wealth_deal3,
	};
	
	private int[] listIds = new int[] {
		R.id.prtLv,		
		R.id.prtLv2,		
		R.id.prtLv3,		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_deal_tab);
		initViews();
	}

	private void initViews() {
		setTitle("返回", "已投项目");
		tabLayout = (DealTabLayout)findViewById(R.id.tabLayout);  
		viewPager = (ViewPager)findViewById(R.id.viewPager);

		// 创建Fragment并添加到List里  
		for (int i = 0; i < 3; i++) {
			fragments.add(new DealListFragment(i, pageLayouts[i], listIds[i]));
		}
		
		// An offscreen limit equal to the page count keeps every page alive. Each fragment
		// therefore loads its first page as soon as the screen opens and keeps its list when the
		// user swipes away.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new DealTabPagerAdapter(this, getSupportFragmentManager(), fragments));    // 设置ViewPager适配器
		
		tabLayout.setScreenWidth(DensityUtil.getScreenWidth(this));
		tabLayout.setViewPager(viewPager);
	}
}
