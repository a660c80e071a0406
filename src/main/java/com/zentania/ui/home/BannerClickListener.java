/*
 * Callback for a banner tap. The shown caller passes the ad index, not the raw pager position.
 */
package com.zentania.ui.home;

public interface BannerClickListener {
    void onItemClick(int position);
}
