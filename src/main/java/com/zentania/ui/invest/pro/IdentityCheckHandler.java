/*
 * Routes a bid tap according to the real-name status that Api.verify returns. With code "0", the
 * first array element's idcardok picks one of three paths. "1" continues to
 * ProDetailActivity.validateBid, "2" shows the in-progress dialog with the returned name and card
 * number, and any other value opens the prompt to verify. Other codes show the server message.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class IdentityCheckHandler extends ApiResponseHandler {

    final ProDetailActivity activity;

    IdentityCheckHandler(ProDetailActivity activity, Context context,
                         boolean shouldParseInThread) {
        super(context, shouldParseInThread);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respcode, String respmsg, JSONArray jsonArray) {
        if ("0".equals(respcode)) {
            JSONObject jsonData = jsonArray.optJSONObject(0);
            String idcardok = jsonData.optString("idcardok");
            String idcardname = jsonData.optString("idcardname");
            String idcard = jsonData.optString("idcard");
            if ("1".equals(idcardok)) {// 已实名
                activity.validateBid();
            } else if ("2".equals(idcardok)) {// 实名中
                activity.toIdentityIngDialog(idcardname, idcard);
            } else {// 未实名，跳转到提示实名弹框
                activity.toIdentityAuthDialog();
            }
        } else {
            DialogUtil.showMessageDialog(activity.context, respmsg);
        }
    }
}
