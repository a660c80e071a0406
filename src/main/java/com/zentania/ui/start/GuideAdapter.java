/*
 * Supplies GuideActivity's pager with one page per entry of imageIds. Each page is an inflated
 * item layout whose image is loaded through BitmapHelper. The page view itself serves as the key
 * object, which isViewFromObject matches by identity and destroyItem removes from the container.
 */
package com.zentania.ui.start;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentania.R;
import com.zentania.common.BitmapHelper;

class GuideAdapter extends PagerAdapter {
  final GuideActivity activity;

  GuideAdapter(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return activity.pageCount;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // attachToRoot is false because the view is added to the container by hand below.
    View view =
        LayoutInflater.from(activity).inflate(R.layout.activity_guide_item, container, false);
    ImageView iv = (ImageView) view.findViewById(R.id.guideItemIv);
    iv.setImageBitmap(BitmapHelper.loadBitmap(activity, activity.imageIds[position]));
    container.addView(view, 0);

    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void startUpdate(ViewGroup container) {
    super.startUpdate(container);
  }


}
