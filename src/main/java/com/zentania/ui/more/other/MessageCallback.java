/*
 * Handles the reply to one message page request. On code "0" it records the page, clears the list
 * when the page is 1, and appends the parsed messages. It then refreshes the adapter, and onFinish
 * asks the activity to stop the pull-to-refresh indicator.
 */
package com.zentania.ui.more.other;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Message;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageCallback extends ApiResponseHandler {
	
	final MessageListActivity activity;
	/** The page asked for; activity.page becomes it once it arrives. */
	private final int page;

	MessageCallback(MessageListActivity activity,Context context, int page) {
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
	public void onSuccess(String rspCode, String rspTip, JSONArray result) {
		// Other codes leave page and list unchanged, so the same next page number is asked for
		// again.
		if ("0".equals(rspCode)) {
			activity.page = page;
			// Page 1 replaces the list: after pages 1 and 2 are shown, reloading page 1 drops
			// those up to 40 items first.
			if (1 == activity.page) {
				activity.messages.clear();
			}
			if (result != null) {
				for (int i = 0; i<result.length(); i++) {
					JSONObject json = result.optJSONObject(i);
					Gson mapper = new Gson();
					Message msg = mapper.fromJson(json.toString(), Message.class);
					activity.messages.add(msg);
				}
			}
			activity.refreshAdapter();
		}
	}
}
