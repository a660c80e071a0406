package com.zentania.ui.more;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FeedBackSubmitHandler extends ApiResponseHandler {
    final FeedBackActivity activity;

    FeedBackSubmitHandler(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status, String msg, JSONObject jsonObj, JSONArray jsonArray) {
        DialogUtil.showConfirmDialog(activity.context, msg, new FeedBackConfirmListener(this, status));
    }

}
