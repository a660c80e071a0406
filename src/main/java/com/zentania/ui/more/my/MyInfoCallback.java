/*
 * Handles MyInfoActivity's user-info reply. It parses the first array entry into the activity's
 * MyInfo and refreshes the form. Any other status, or a missing array, shows a query-failed toast
 * and leaves info unchanged.
 */
package com.zentania.ui.more.my;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.MyInfo;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class MyInfoCallback extends ApiResponseHandler {

    final MyInfoActivity activity;
    
    MyInfoCallback(MyInfoActivity activity, Context context) {
	    super(context);
        this.activity = activity;
    }
    @Override
    public void onSuccess(String status, String info, JSONObject datas, JSONArray infos) {

		if ("0".equals(status) && null != infos) {
		    activity.info = new Gson().fromJson(infos.optJSONObject(0).toString(),
							               			MyInfo.class);
		    activity.refreshViews();
		} else {
		    activity.showToast("查询失败");
		}
    }

}
