/*
 * Handles MyActivity's user-info reply by parsing the first array entry into activity.info. The
 * avatar URL, nickname and points are each cached in CookiePrefs and shown in their view only when
 * non-empty; empty values leave both the cache and the view unchanged. Any other status, or a
 * missing array, shows a query-failed toast.
 */
package com.zentania.ui.more.my;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.MyInfo;
import com.zentania.common.StringUtil;
import com.zentania.api.ImageHelper;
import com.zentania.prefs.CookiePrefs;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class UserInfoCallback extends ApiResponseHandler {

    final MyActivity activity;
    
    UserInfoCallback(MyActivity activity, Context context) {
		super(context);
		this.activity = activity;
    }

    @Override
    public void onSuccess(String status, String info, JSONObject datas, JSONArray infos) {

		if ("0".equals(status) && null != infos) {
		    activity.info = new Gson().fromJson(infos.optJSONObject(0).toString(), MyInfo.class);
	
		    // These cached values let MyActivity.onResume show the avatar, nickname and points
		    // again while a fresh request runs.
		    if (StringUtil.isNotEmpty(activity.info.getHeadphoto_url())) {
				CookiePrefs.getInstance().setLogourl(activity.info.getHeadphoto_url());
				ImageHelper.displayImage(activity.info.getHeadphoto_url(), activity.avatarView);
		    }
		    if (StringUtil.isNotEmpty(activity.info.getNickname())) {
				CookiePrefs.getInstance().setNickname(activity.info.getNickname());
				activity.nicknameView.setText("昵称：" + activity.info.getNickname());
		    }
		    
		    if (StringUtil.isNotEmpty(activity.info.jifen)) {
				CookiePrefs.getInstance().setPoint(activity.info.jifen);
				activity.pointView.setText("积分：" + activity.info.jifen);
		    }
		    
		} else {
		    activity.showToast("查询失败");
		}
    }

}
