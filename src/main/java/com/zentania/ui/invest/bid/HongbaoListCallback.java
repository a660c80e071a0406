/*
 * Fills BidConfirmActivity.hongbaos from the red-envelope list response. The list is created on
 * any response, so later taps use the stored list, which may be empty, rather than reloading. On
 * code "0" the contents are replaced with Gson-parsed entries. The dialog or an error toast
 * appears only when showResult is set.
 */
package com.zentania.ui.invest.bid;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Hongbao;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询红包列表
 */
class HongbaoListCallback extends ApiResponseHandler {
	
	final BidConfirmActivity activity;
	private final boolean showResult;
	
	HongbaoListCallback(BidConfirmActivity activity, Context context,
		boolean showResult) {
		super(context);
		this.activity = activity;
		this.showResult = showResult;
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onSuccess(String code, String retinfo, JSONArray retbody) {
		if (activity.hongbaos == null) {
			activity.hongbaos = new ArrayList<Hongbao>();
		}
		if ("0".equals(code)) {
			// Clearing first makes a repeated load replace the list rather than append duplicates.
			activity.hongbaos.clear();
			if (retbody != null) {
				for (int i = 0; i < retbody.length(); i++) {
					JSONObject object = retbody.optJSONObject(i);
					Hongbao hongbao = new Gson().fromJson(object.toString(), Hongbao.class);
					activity.hongbaos.add(hongbao);
				}
				// The dialog opens only when a body was returned; an empty body still leaves an
				// empty list.
				if (showResult) {
					activity.showHongbaoDialog();
				}
			}
		} else if (showResult) {
			activity.showToast(retinfo);
		}
	}

}
