package com.zentania.ui.home;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Hot;
import com.zentania.prefs.CachePrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class HotDataHandler extends ApiResponseHandler {
    final HomeFragment fragment;

    HotDataHandler(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Stops the pull-to-refresh indicator once the request finishes.
        this.fragment.stopRefreshing();
    }

    @Override
    public void onFailure(String content, Throwable error) {
        super.onFailure(content, error);
        // No answer: the strip offers a reload (ReloadListener) while no data is shown.
        this.fragment.progressView.setStatus(HomeProgress.Status.STATUS_LOAD_FAIL_RELOAD);
        this.fragment.progressView.setShow(this.fragment.hotData == null);
    }

    @Override
    public void onSuccess(String resultcode, String message, JSONArray obj) {
        // On "0" with a first element, it becomes hotData, is cached as raw JSON for the next start,
        // and is shown with animation. Anything else shows the no-network state, keeps old data,
        // and toasts the server message.
        if ("0".equals(resultcode) && obj.optJSONObject(0) != null) {
            JSONObject jObj = obj.optJSONObject(0);
            this.fragment.hotData = new Gson().fromJson(jObj.toString(), Hot.class);
            CachePrefs.getInstance().setRecProject(jObj.toString());
            this.fragment.fillHotData(false);
            return;
        }
        this.fragment.progressView.setStatus(HomeProgress.Status.STATUS_NO_NETWORK);
        this.fragment.progressView.setShow(this.fragment.hotData == null);
        this.fragment.showToast(message);
    }
}
