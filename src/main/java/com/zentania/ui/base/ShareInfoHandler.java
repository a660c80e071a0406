/*
 * Handles the share-info API reply: on code "0" the first dataList entry is parsed into a Share,
 * stored on the activity and shown as a share dialog; every other outcome shows the same failure
 * message.
 */
package com.zentania.ui.base;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Share;
import com.zentania.common.DialogUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ShareInfoHandler extends ApiResponseHandler {

	final WebActivity activity;

	ShareInfoHandler(WebActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable e) {
		super.onFailure(status, headers, responseBody, e);
		DialogUtil.showMessageDialog(activity.context, "分享失败");
	}

	@Override
	public void onSuccess(String code, String msg, JSONObject data, JSONArray dataList) {
		if ("0".equals(code)) {
			if (dataList == null || dataList.length() == 0) {
				DialogUtil.showMessageDialog(activity.context, "分享失败");
				return;
			}
			// Only the first entry is used; Gson fills the Share fields from matching JSON keys,
			// which ShareItemClickListener later reads.
			activity.myShare = new Gson().fromJson(dataList.optJSONObject(0).toString(), Share.class);
			if (activity.myShare != null) {
				activity.toShare();
			} else {
				DialogUtil.showMessageDialog(activity.context, "分享失败");
			}

		} else {
			DialogUtil.showMessageDialog(activity.context, "分享失败");
		}
	}

}
