/*
 * Handles one help page response. On code "0" it records the page, clears the list for page 1,
 * appends each parsed Help and refreshes the adapter. onFinish calls the activity's
 * completeRefresh.
 */
package com.zentania.ui.more.other;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Help;

import org.json.JSONArray;
import org.json.JSONObject;

class HelpListResponseHandler extends ApiResponseHandler {
	final HelpListActivity activity;
	/** The page asked for; activity.page becomes it once it arrives. */
	private final int page;

	HelpListResponseHandler(HelpListActivity activity ,Context context, int page) {
		super(context);
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.completeRefresh();
	}

	@Override
	public void onSuccess(String code, String msg, JSONArray resultArray) {
		if ("0".equals(code)) {
			// A failed code leaves page unchanged, so the next pull-up asks for the same page
			// again.
			activity.page = page;
			if(1 == activity.page) { // 如果是第一页，先清空列表
				activity.helps.clear();
			}
			// A null array adds nothing, but the page still advances and the adapter is still
			// refreshed.
			if (resultArray != null) {
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject o = resultArray.optJSONObject(i);
					// Gson parses each array element into a Help from the element's JSON text.
					Help help = new Gson().fromJson(o.toString(), Help.class);
					activity.helps.add(help);
				}				
			}
			activity.refreshAdapter();
		}
	}

}
