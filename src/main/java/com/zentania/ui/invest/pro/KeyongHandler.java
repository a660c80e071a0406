/*
 * Fills the balance label after ProDetailActivity.refreshBalance requests user info. On code "0",
 * Gson maps the first array element into UserInfo. Its keyong is stored on the activity for the
 * later bid-confirmation intent and shown highlighted with a yuan suffix. On failure the label is
 * cleared and the server message is toasted.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.UserInfo;
import com.zentania.common.FormatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class KeyongHandler extends ApiResponseHandler {

    final ProDetailActivity activity;

    KeyongHandler(ProDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respcode, String respmsg, JSONArray jsonArray) {
        if ("0".equals(respcode)) {
            JSONObject jsonData = jsonArray.optJSONObject(0);
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(jsonData.toString(), UserInfo.class);

            activity.keyong = userInfo.getKeyong();
            activity.keyongTv.setText(FormatUtil.highlightRed("账户余额：",
                    FormatUtil.formatMoney(activity.keyong) + "元"));
        } else {
            activity.keyongTv.setText("");
            activity.showToast(respmsg);
        }
    }
}
