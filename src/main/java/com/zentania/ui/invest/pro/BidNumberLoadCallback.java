/*
 * Handles the reply to a bid-list request. On status "0" it replaces the contents of the tab
 * layout's bidNumbers list with records parsed from the JSON array. It then asks the layout to
 * redraw the list.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.BidNumber;

import org.json.JSONArray;
import org.json.JSONObject;

class BidNumberLoadCallback extends ApiResponseHandler {
	final ProTabLayout tabLayout;
	
	BidNumberLoadCallback(ProTabLayout proTabLayout, Context context) {
		super(context);
		this.tabLayout = proTabLayout;
	}

	@Override
	public void onSuccess(String statusCode, String msg, JSONArray data) {
		if ("0".equals(statusCode)) {
			
			// A null array leaves the old list unchanged but still triggers the refresh below.
			if (data != null) {
				//refresh bid
				tabLayout.bidNumbers.clear();
				
				for(int i=0; i<data.length(); i++) {
					JSONObject object = data.optJSONObject(i);
					Gson mapper = new Gson();
					BidNumber bid = mapper.fromJson(object.toString(), BidNumber.class);
					tabLayout.bidNumbers.add(bid);
				}
			}
			
			tabLayout.refreshBidList();
		}
	}
}
