/*
 * Counts unread messages for the current uid from the message list response. It stores the count
 * and the first message's id in CachePrefs and shows the count on WealthFragment's title bar.
 */
package com.zentania.ui.wealth;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Message;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CookiePrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表
 * 
 */
class MessageListHandler extends ApiResponseHandler {
  final WealthFragment fragment;

  MessageListHandler(WealthFragment fragment, Context context, boolean oneKeyCheck) {
    super(context, oneKeyCheck);
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String resultCode, String message, JSONArray dataArray) {
    if ("0".equals(resultCode)) {
      // Nothing is done unless the first element is a JSON object.
      if (dataArray != null && dataArray.optJSONObject(0) != null) {
        Gson jsonMapper = new Gson();
        int num = 0;
        for (int i = 0; i < dataArray.length(); i++) {
          JSONObject dataObject = dataArray.optJSONObject(i);
          Message info = jsonMapper.fromJson(dataObject.toString(), Message.class);

          if (!CachePrefs.getInstance().isMessageReaded(CookiePrefs.getInstance().getUid(),
              info.getXwid())) {
            num++;
          }

          // Only the first item's xwid becomes the max id.
          if (i == 0) {
            CachePrefs.getInstance().setMaxId(CookiePrefs.getInstance().getUid(),
                Integer.valueOf(info.getXwid()).intValue());
          }

          // The running count is saved and shown on every pass, and the last pass leaves the full
          // count. For example, three messages with two unread end at 2.
          CachePrefs.getInstance().setReadedNum(CookiePrefs.getInstance().getUid(), num);
          // 未读消息的数量
          if (fragment.titleBar != null) {
            fragment.titleBar.setTitleNum(num);
          }
        }
      }
    }
  }
}
