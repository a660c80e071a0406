/*
 * Turns a banner tap into a home navigation event by passing the tapped ad's class, subclass, id
 * and link to handleEvent.
 */
package com.zentania.ui.home;

import com.zentania.bean.Ad;

class AdItemClickListener implements BannerClickListener {
    final HomeFragment home;
    AdItemClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onItemClick(int position) {
       // position must be a valid index into home.ads; a null entry is skipped silently.
       Ad ad = home.ads.get(position);
        if (null != ad) {
            home.handleEvent(ad.getSclass(), ad.getSclasssmall(), ad.getAboutid(), ad.getUrllink());
        }
    }
}
