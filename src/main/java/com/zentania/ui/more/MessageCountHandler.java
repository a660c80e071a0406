package com.zentania.ui.more;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Message;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CookiePrefs;

import org.json.JSONArray;

class MessageCountHandler extends ApiResponseHandler {
    final MoreFragment fragment;

    MessageCountHandler(MoreFragment fragment, Context context, boolean isError) {
        super(context, isError);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String status, String msg, JSONArray jsonArray) {
        // 未读消息数量
        int clickNum = 0;
        // 如果status为0且返回的json数组不为空，则解析数据，保存历史消息id
        if ("0".equals(status) && jsonArray != null
                && jsonArray.optJSONObject(0) != null) {
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                Message model = gson.fromJson(jsonArray.optJSONObject(i).toString(), Message.class);
                // 判断点击红点是否阅读了所有信息
                if (!CachePrefs.getInstance().isMessageReaded(CookiePrefs.getInstance().getUid(), model.getXwid())) {
                    clickNum++;
                }
                //xwid降序排列，第一条为最大id
                if (i == 0) {
                    CachePrefs.getInstance().setMaxId(CookiePrefs.getInstance().getUid(), Integer.valueOf(model.getXwid()));
                }
                // 消息点击数量
                CachePrefs.getInstance().setReadedNum(CookiePrefs.getInstance().getUid(), clickNum);
            }
        }
        if (CachePrefs.getInstance().getReadedNum(CookiePrefs.getInstance().getUid()) > 0 || clickNum > 0) {
            fragment.redDot.setVisibility(View.VISIBLE);
        } else {
            fragment.redDot.setVisibility(View.GONE);
        }
    }
}
