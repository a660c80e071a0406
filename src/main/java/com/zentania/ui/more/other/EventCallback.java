/*
 * Handles the reply to one event page request. On code "0" it records the page, clears the list
 * when the page is 1, and appends the parsed events. It then refreshes the adapter, and onFinish
 * asks the activity to stop the pull-to-refresh indicator.
 */
package com.zentania.ui.more.other;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Event;

import org.json.JSONArray;
import org.json.JSONObject;

class EventCallback extends ApiResponseHandler {
	
	final EventListActivity activity;
	/** The page asked for; activity.page becomes it once it arrives. */
	private final int page;

	EventCallback(EventListActivity activity,Context context, int page){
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
		// Other codes leave page and list untouched, so the next pull-up asks for the same page
		// number again.
		if ("0".equals(rspCode)) {
			activity.page = page;
			// Page 1 replaces the list: after pages 1 to 3 are shown, a pull-down drops those up
			// to 60 items and then adds the new first page.
			if (1 == activity.page) {
				activity.events.clear();
			}
			if (result != null) {
				for (int i = 0; i<result.length(); i++) {
					JSONObject json = result.optJSONObject(i);
					Gson mapper = new Gson();
					Event event = mapper.fromJson(json.toString(), Event.class);
					activity.events.add(event);
				}
			}
			activity.refreshAdapter();
		}
	}

}
