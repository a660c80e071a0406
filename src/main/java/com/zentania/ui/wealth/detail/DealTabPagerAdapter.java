/*
 * Serves the fragments passed to the constructor as pager pages in list order, so position n shows
 * fragments.get(n) and the page count is the list size. The list is held by reference, and the
 * activity reference is only stored.
 */
package com.zentania.ui.wealth.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zentania.ui.base.BaseFragment;

import java.util.ArrayList;

class DealTabPagerAdapter extends FragmentPagerAdapter {
  final DealTabActivity activity;

  ArrayList<BaseFragment> fragments;

  public DealTabPagerAdapter(DealTabActivity parentActivity,
      FragmentManager fragManager, ArrayList<BaseFragment> fragments) {
    super(fragManager);
    activity = parentActivity;
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    return this.fragments.get(position);
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }
}
