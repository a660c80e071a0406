/*
 * Handles the start-page response. On result "0" it takes the first array item's "upimg" URL,
 * saves it as the cached start image and shows it in the splash view.
 */
package com.zentania.ui.start;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.api.ImageHelper;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CommonPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class StartImageHandler extends ApiResponseHandler {
  final StartActivity activity;

  StartImageHandler(StartActivity activity, Context context, boolean oneKeyCheck) {
    super(context, oneKeyCheck);
    this.activity = activity;
  }

  @Override
  public void onSuccess(String resultCode, String message, JSONObject dataObject,
      JSONArray dataArray) {
    super.onSuccess(resultCode, message, dataObject, dataArray);
    if ("0".equals(resultCode)) {
      // A missing or empty array keeps whatever cached image is already shown.
      if (dataArray == null || dataArray.length() == 0) {
        return;
      }
      JSONObject itemObj = dataArray.optJSONObject(0);
      String imgUrl = itemObj.optString("upimg");
      // An empty URL leaves both the cache and the view unchanged.
      if (StringUtil.isNotEmpty(imgUrl)) {
        CommonPrefs.getInstance().setStartImage(imgUrl);
        ImageHelper.displayImage(imgUrl, activity.splashImage);
      }
    }
  }
}
