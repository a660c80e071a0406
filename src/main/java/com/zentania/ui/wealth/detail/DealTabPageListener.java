/*
 * Moves the tab layout's underline when the pager settles on a page. Scroll progress and state
 * changes are ignored, so the underline does not follow the finger during a drag.
 */
package com.zentania.ui.wealth.detail;

import android.support.v4.view.ViewPager;

/**
 * 页面切换时移动下标
 */
class DealTabPageListener implements ViewPager.OnPageChangeListener {
	final DealTabLayout layout;

	DealTabPageListener(DealTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageSelected(int position) {
		layout.animateUnderline(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
