package com.zentania.ui.guide;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class HeadPhotoUploadHandler extends ApiResponseHandler {

	private final Step011_Info info;

	HeadPhotoUploadHandler(Step011_Info info, Context context) {
		super(context);
		this.info = info;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		if ("0".equals(responseCode)) {
			StringBuffer testTempBuffer = new StringBuffer();
			StringBuffer otherBuffer = new StringBuffer();
			for (int i = 0; i < data.length(); i++) {
				JSONObject object = data.optJSONObject(i);
				testTempBuffer.append(object.opt("shorturl"));
				otherBuffer.append(object.opt("longurl"));
				if (i != data.length() - 1) {
					testTempBuffer.append(",");
					otherBuffer.append(",");
				}
			}
			info.pendingPath = testTempBuffer.toString();
			info.userInfo.setHeadphoto(info.pendingPath);
			info.saveInfo();
		} else {
			info.showToast(msg);
		}
	}
}
