/*
 * Handles the head photo upload reply: on success it joins the returned short URLs into one
 * comma-separated value, stores it on the profile and saves the profile; otherwise it shows the
 * server message.
 */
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
			StringBuffer shortUrls = new StringBuffer();
			StringBuffer longUrls = new StringBuffer();
			// Each element adds one short and one long URL, with a comma between entries and none
			// after the last, so two uploads give "s1,s2".
			for (int i = 0; i < data.length(); i++) {
				JSONObject object = data.optJSONObject(i);
				shortUrls.append(object.opt("shorturl"));
				longUrls.append(object.opt("longurl"));
				if (i != data.length() - 1) {
					shortUrls.append(",");
					longUrls.append(",");
				}
			}
			info.headPhotoUrl = shortUrls.toString();
			info.userInfo.setHeadphoto(info.headPhotoUrl);
			// Saving runs only after the photo value is set on userInfo, so the save includes the
			// new photo.
			info.saveInfo();
		} else {
			info.showToast(msg);
		}
	}
}
