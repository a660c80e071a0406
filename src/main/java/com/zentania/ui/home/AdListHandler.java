/*
 * Handles the home ad-list reply: a successful, non-empty response is cached as raw JSON, rebuilt
 * into the fragment's ad list and then redrawn.
 */
package com.zentania.ui.home;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.bean.Ad;
import com.zentania.api.ApiResponseHandler;
import com.zentania.prefs.CachePrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class AdListHandler extends ApiResponseHandler {
	final HomeFragment home;
    AdListHandler(HomeFragment homeFragment, Context context) {
        super(context);
		this.home = homeFragment;
    }

    @Override
    public void onSuccess(String status, String message, JSONArray response) {
        // Status "0" marks success; a failed or empty reply leaves both the cache and the current
        // ads untouched.
        if ("0".equals(status) && response != null && response.length() > 0) {
            CachePrefs.getInstance().setAd(response.toString());
            // The list is replaced rather than appended to, so repeated loads do not duplicate
            // ads.
            home.ads.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject object = response.optJSONObject(i);
                Ad ad = new Gson().fromJson(object.toString(), Ad.class);
                home.ads.add(ad);
            }
            home.updateAdList();
        }
    }
}
