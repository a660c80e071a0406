package com.zentania.ui.login;

import android.content.Intent;

import com.zentania.api.Api;
import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The server checks the SMS code typed; when it is right, the next screen opens with the code (its
 * request carries it) and what the server hands with it (a password reset's session), and this one closes.
 */
class SmsCodeCheckCallback extends ApiResponseHandler {
    final BaseActivity activity;
    final Intent next;

    SmsCodeCheckCallback(final BaseActivity activity, Intent next) {
        super(activity);
        this.activity = activity;
        this.next = next;
    }

    static void check(BaseActivity activity, String phone, String code, Intent next) {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("smscode", code);
        next.putExtra("smscode", code);
        DialogUtil.showProgressDialog(activity, "\u52a0\u8f7d\u4e2d...");
        Api.checkSmsCode(params, new SmsCodeCheckCallback(activity, next));
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        if ("0".equals(statuscode)) {
            JSONObject result = resultArray.optJSONObject(0);
            if (result != null) {
                for (Iterator<String> keys = result.keys(); keys.hasNext();) {
                    String key = keys.next();
                    next.putExtra(key, result.optString(key));
                }
            }
            activity.startActivity(next);
            activity.finish();
        } else {
            activity.showToast(message);
        }
    }
}
