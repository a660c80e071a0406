package com.zentania.ui.more;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Share;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ShareInfoHandler extends ApiResponseHandler {
    final MoreFragment fragment;
    private final boolean loading;

    ShareInfoHandler(MoreFragment fragment, Context context, boolean isLoading) {
        super(context);
        this.fragment = fragment;
        this.loading = isLoading;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onSuccess(String status, String msg, JSONObject jsonObj, JSONArray jsonArray) {
        if ("0".equals(status) && jsonArray.optJSONObject(0) != null) {
            Gson gson = new Gson();
            JSONObject s = jsonArray.optJSONObject(0);
            fragment.shareInfo = gson.fromJson(s.toString(), Share.class);
            if (loading) {
                fragment.showShareDialog();
            }
        } else {
            if (loading) {
                fragment.showToast("查询失败");
            }
        }
    }

}
