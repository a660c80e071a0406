/*
 * Applies a project-list reply to InvestFragment. The fragment's page field decides whether the
 * list is replaced or appended to, and onFinish ends the pull refresh after each request.
 */
package com.zentania.ui.invest;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.bean.ProSon;
import com.zentania.api.ApiResponseHandler;
import com.zentania.prefs.CachePrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class ProListHandler extends ApiResponseHandler {
    final InvestFragment fragment;
    ProListHandler(InvestFragment investFragment, Context context) {
        super(context);
        this.fragment = investFragment;
    }
    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishRefresh();
    }
    @Override
    public void onSuccess(String status, String message, JSONArray response) {
        // On success, page 1 clears items and caches the raw array under "sbprojectlist". Later
        // pages only append, so page 2's projects follow page 1's.
        if ("0".equals(status)) {
            if (1 == fragment.page) {
                fragment.items.clear();
            }
            if (null != response) {
                if (1 == fragment.page) {
                    CachePrefs.getInstance().setValue("sbprojectlist", response.toString());
                }
                for (int i = 0; i < response.length(); i++) {
                    JSONObject object = response.optJSONObject(i);
                    ProSon son = new Gson().fromJson(object.toString(), ProSon.class);
                    fragment.items.add(son);
                }
            }
            fragment.refreshList();
        } else {
            if (1 == fragment.page) {
                CachePrefs.getInstance().setValue("sbprojectlist", "");
                fragment.items.clear();
                fragment.refreshList();
            }
            if (1 != fragment.page && null == response) {
                fragment.showToast("没有更多项目");
            } else {
                fragment.showToast(message);
            }
        }
    }
}
