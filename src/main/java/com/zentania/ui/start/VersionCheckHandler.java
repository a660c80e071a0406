/*
 * Handles the version check started by StartActivity. A forced version whose number is above
 * MyApplication's screenDensity value sets forceUpdate and opens UpdateManager's dialog. The
 * dialog's VersionUpdateListener later either calls goNext or finishes the splash.
 */
package com.zentania.ui.start;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.MyApplication;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Version;
import com.zentania.update.UpdateEvent;
import com.zentania.update.UpdateManager;

import org.json.JSONArray;
import org.json.JSONObject;

class VersionCheckHandler extends ApiResponseHandler {
  final StartActivity activity;

  VersionCheckHandler(StartActivity activity, Context context, boolean oneKeyCheck) {
    super(context, oneKeyCheck);
    this.activity = activity;
  }

  @Override
  public void onFailure(String content, Throwable error) {
    super.onFailure(content, error);
    // Clearing the flag lets the splash proceed when the request fails.
    activity.forceUpdate = false;
  }

  @Override
  public void onSuccess(String resultCode, String message, JSONArray dataArray) {
    if ("0".equals(resultCode) && dataArray.optJSONObject(0) != null) {
      JSONObject dataObject = dataArray.optJSONObject(0);
      Gson jsonMapper = new Gson();
      Version version = jsonMapper.fromJson(dataObject.toString(), Version.class);
      // 强制更新
      if ("1".equals(version.getForce())) {
        // versionnum is parsed as an int, so a non-numeric value throws NumberFormatException. For
        // example, "12" against 10 forces the update, while "10" against 10 does not.
        if (Integer.valueOf(version.getVersionnum()).intValue() > MyApplication.getInstance().screenDensity) {
          // The flag is set before the dialog appears, so the end of the fade does not call goNext
          // behind it.
          activity.forceUpdate = true;
          UpdateEvent event =
              new UpdateEvent(true, MyApplication.getInstance().screenDensity, version);

          UpdateManager manager =
              new UpdateManager(activity.context, event, new VersionUpdateListener(this));
          manager.showUpdateDialog();
        }
      }
    } else {
      // A result code other than "0", or one with no version, clears the flag. A "0" result that is
      // not forced leaves it unchanged.
      activity.forceUpdate = false;
    }

  }
}
