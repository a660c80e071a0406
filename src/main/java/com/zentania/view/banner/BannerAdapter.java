/*
 * A base PagerAdapter for banner pages. Subclasses build each page in getView; instantiateItem
 * adds that view to the container and returns it as the page key, which destroyItem and
 * isViewFromObject then use.
 */
package com.zentania.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BannerAdapter extends PagerAdapter {

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so identity is enough.
		return view==object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		View view = getView(inflater, position);
		container.addView(view);
		return view;
	}
	
	public abstract View getView(LayoutInflater inflater,int position);
	
	/**
	 * Maps a pager position to an indicator position. It returns the same position unless a
	 * subclass overrides it.
	 */
	public int getPositionForIndicator(int position){
		return position;
	}
}
