/*
 * Pager adapter that shows one full-size image page per URL in the images list. instantiateItem
 * inflates a page, loads its image through ImageHelper and attaches a CallbackClickListener
 * carrying the page position. destroyItem removes that same view, and isViewFromObject matches by
 * identity because the inflated view itself is the page key.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentania.R;
import com.zentania.api.ImageHelper;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    private ArrayList<String> images;
    private Context context;

    public BannerPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Not read anywhere in this class; each page's CallbackClickListener is given this adapter
     * instead.
     */
    IndexCallback listener;

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        View view = null;
        // With an empty list nothing is inflated and null is returned.
        if (images.size() >= 1) {
            view = View.inflate(context,
                    R.layout.activity_home_viewpager_item, null);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.viewPagerImage);
            imageView
                    .setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageHelper.displayImage(images.get(position), imageView);
            ((ViewPager) container).addView(view, 0);
            view.setOnClickListener(new CallbackClickListener(this,position));
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
