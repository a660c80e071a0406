package com.zentania.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zentania.view.indicator.CirclePageIndicator;
import com.zentania.view.indicator.ScrollViewPager;

/**
 * An ad banner: pages from a BannerAdapter that turn by themselves after beginPlay, with a row of
 * dots at the bottom. The adapter maps each page to its dot (getPositionForIndicator), so an
 * endless adapter can loop over a few ads.
 */
public class SliderBanner extends RelativeLayout {
	private final ScrollViewPager viewPager;
	private final PagerIndicator indicator;
	private BannerAdapter adapter;

	public SliderBanner(Context context) {
		this(context, null);
	}

	public SliderBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ScrollViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		CirclePageIndicator dots = new CirclePageIndicator(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(dots, params);
		indicator = dots;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	public void setAdapter(BannerAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(adapter);
	}

	public void setDotNum(int num) {
		indicator.setNum(num);
		showDot(viewPager.getCurrentItem());
	}

	/** Starts (or restarts) turning the pages. */
	public void beginPlay() {
		viewPager.showAuto();
	}

	private void showDot(int page) {
		if (adapter != null) {
			indicator.setSelected(adapter.getPositionForIndicator(page));
		}
	}
}
