/*
 * Feeds ads to a looping slider banner. Pages are counted as endless, and each raw page position
 * is folded onto the ad list by modulo, so the same ads repeat as the user swipes. Each page
 * inflates an image view, loads the ad's image, tags the view with the ad and wires a
 * BannerItemClickListener.
 */
package com.zentania.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Ad;
import com.zentania.view.banner.BannerAdapter;

import java.util.ArrayList;

class HomeBannerAdapter extends BannerAdapter {
    private ArrayList<Ad> ads;
    final AdBannerController owner;

    HomeBannerAdapter(AdBannerController owner) {
        super();
        this.owner = owner;
    }

    public Ad getAd(int position) {
        // Returns null when no list was set. Otherwise the raw position is folded first, so with
        // three ads, position 7 returns the ad at index 1.
        return this.ads == null ? null : this.ads.get(getPositionForIndicator(position));
    }

    public void setAds(ArrayList<Ad> ads) {
        this.ads = ads;
    }

    // Practically endless page count so the banner can loop.
    @Override
    public int getCount() {
        return this.ads == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getPositionForIndicator(int position) {
        return (this.ads == null || this.ads.size() == 0) ? 0 : position % this.ads.size();
    }

    @Override
    public View getView(LayoutInflater inflater, int position) {
        View parent = View.inflate(this.owner.context, R.layout.activity_home_viewpager_item, null);
        ImageView imageView = (ImageView) parent.findViewById(R.id.viewPagerImage);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageHelper.displayImage(getAd(position).getUpimg(), imageView);
        parent.setTag(getAd(position));
        parent.setOnClickListener(new BannerItemClickListener(this, position));
        return parent;
    }
}
