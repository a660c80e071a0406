/*
 * Receives the project-detail reply for ProDetailActivity.loadDetail. On code "0", Gson maps the
 * first array element into ProSon, which is stored as activity.project and drawn by
 * fillProjectData. Any other code is toasted. onFinish asks the activity to close a running pull
 * refresh.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.ProSon;

import org.json.JSONArray;
import org.json.JSONObject;

class ProDetailLoadHandler extends ApiResponseHandler {

    final ProDetailActivity activity;

    ProDetailLoadHandler(ProDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(String respcode, String respmsg, JSONArray jsonArray) {
        if ("0".equals(respcode)) {
            JSONObject jsonData = jsonArray.optJSONObject(0);
            Gson gson = new Gson();
            activity.project = gson.fromJson(jsonData.toString(), ProSon.class);

            activity.fillProjectData();
        } else {
            activity.showToast(respmsg);
        }
    }
}
