/*
 * Loads the supporters for one typeId for YesActivity. On code "0" each array item is parsed with
 * Gson into a YesSupport, and the list is cached in supportersMap under typeId and shown under
 * typeName. Other codes show the message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.YesSupport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理得到支持者信息。
 */
class YesSupportCallback extends ApiResponseHandler {
    final YesActivity activity;
    private final String typeId;
    private final String typeName;

    YesSupportCallback(YesActivity activity, Context context, String typeId, String typeName) {
        super(context);
        this.activity = activity;
        this.typeId = typeId;
        this.typeName = typeName;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject result, JSONArray array) {
        if ("0".equals(code)) {
            ArrayList<YesSupport> yesSupportList = new ArrayList<YesSupport>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    Gson mapper = new Gson();
                    YesSupport support = mapper.fromJson(object.toString(), YesSupport.class);
                    yesSupportList.add(support);
                    // The put runs inside the loop, so the map holds the list only when the array
                    // has at least one item. A null or empty array shows an empty list without
                    // caching it.
                    activity.supportersMap.put(typeId, yesSupportList);
                }
            }
            activity.showSupporters(typeName, yesSupportList);
        } else {
            activity.showToast(msg);
        }
    }
}
