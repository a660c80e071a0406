/*
 * Handles the user info response for WealthFragment. On result "0" the first array item is parsed
 * into userInfo and shown via updateViews; otherwise the server message is shown as a toast.
 */
package com.zentania.ui.wealth;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.NewUserInfo;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class UserInfoHandler extends ApiResponseHandler {
  final WealthFragment fragment;

  UserInfoHandler(WealthFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    super.onFinish();
    // 停止刷新动画
    fragment.finishRefresh();
  }

  @Override
  public void onSuccess(String resultCode, String message, JSONArray dataArray) {
    DialogUtil.dismissProgressDialog();
    if ("0".equals(resultCode)) {
      JSONObject dataObject = dataArray.optJSONObject(0);
      Gson jsonMapper = new Gson();
      fragment.userInfo = jsonMapper.fromJson(dataObject.toString(), NewUserInfo.class);
      fragment.updateViews();
    } else {
      fragment.showToast(message);
    }
  }
}
