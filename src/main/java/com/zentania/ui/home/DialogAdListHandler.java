/*
 * Loads the ads for the home pop-up into the static HomeFragment.sharedAds list and can open the
 * dialog once they arrive. It closes the progress dialog when the request ends.
 */
package com.zentania.ui.home;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.bean.Ad;
import com.zentania.common.DialogUtil;
import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class DialogAdListHandler extends ApiResponseHandler {
    final HomeFragment home;
    private final boolean showDialog;
	/**
	 * showMsg is handed to the base handler, while showDialog is kept for onSuccess.
	 */
	DialogAdListHandler(HomeFragment homeFragment, Context context, boolean showMsg, boolean showDialog) {
        super(context, showMsg);
		this.home = homeFragment;
        this.showDialog = showDialog;
    }
    @Override
    public void onFinish() {
    	// The shared progress dialog is dismissed here rather than in onSuccess, so it closes
    	// whatever status comes back.
    	super.onFinish();
    	DialogUtil.dismissProgressDialog();
    }
    @Override
    public void onSuccess(String status, String message,
            JSONArray response) {
        if ("0".equals(status)) {
            if (response != null && response.length() > 0) {
                // sharedAds is static, so every HomeFragment sees this replacement; a failed or
                // empty reply keeps the previous ads.
                HomeFragment.sharedAds.clear();
                for (int i = 0; i < response.length(); i++) {
                	JSONObject object = response.optJSONObject(i);
                	Ad ad = new Gson().fromJson(object.toString(), Ad.class);
                    HomeFragment.sharedAds.add(ad);
                }
                // showDialog decides whether a successful load also opens the dialog; an
                // empty response never does.
                if (showDialog) {
                	home.showAdDialog();
                }
            }
        }   
    }
}
