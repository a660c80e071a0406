/*
 * Drives a SliderBanner through a HomeBannerAdapter. The constructor attaches the adapter once.
 * Each setAds call then swaps in a new ad list and click listener, refreshes the pages, resizes
 * the dot indicator and starts auto-play.
 */
package com.zentania.ui.home;

import android.content.Context;

import com.zentania.bean.Ad;
import com.zentania.view.banner.SliderBanner;

import java.util.ArrayList;

public class AdBannerController {
    private SliderBanner banner;
    private HomeBannerAdapter adapter = new HomeBannerAdapter(this);
    Context context;
    BannerClickListener listener;
    public AdBannerController(SliderBanner ban) {
        this.context = ban.getContext();
        banner = ban;
        banner.setAdapter(adapter);
    }
    
    /**
     * ads must be non-null because its size sets the dot count; for example, three ads give three
     * dots.
     */
    public void setAds(ArrayList<Ad> ads, BannerClickListener listener) {
        this.listener = listener;
        adapter.setAds(ads);
        adapter.notifyDataSetChanged();
        banner.setDotNum(ads.size());
        banner.beginPlay();
    }

}
