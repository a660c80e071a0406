/*
 * Handles the reply to the bank-card query started by MyActivity.loadCard. It stores the status
 * code and the first returned card on the activity and updates the bank row label. Request type 1
 * means a bank-row tap started the query, so a known status re-enters MyActivity.onBankClick to
 * carry on navigation.
 */
package com.zentania.ui.more.my;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Card;
import com.zentania.common.DialogUtil;
import com.google.gson.Gson;

import org.json.JSONArray;

class CardQueryCallback extends ApiResponseHandler {

    final MyActivity activity;
    /**
     * 0 only refreshes the label; 1 means a bank-row tap is waiting on this reply.
     */
    private final int requestType;
    
    CardQueryCallback(MyActivity activity, Context context, int type) {
		super(context);
		this.activity = activity;
		requestType = type;
    }
    
    @Override
    public void onFinish() {

		super.onFinish();
		DialogUtil.dismissProgressDialog();
    }
    
    @Override
    public void onSuccess(String status, String info, JSONArray infos) {
        // Stored before branching so onBankClick can read it: 0 is a bound card, 112 is no card,
        // and any other code shows the server message.
        activity.cardStatus = Integer.valueOf(status);
		if ("0".equals(status) && infos != null && infos.length() > 0) {
			activity.card = new Gson().fromJson(infos.optJSONObject(0).toString(), Card.class);
			activity.bankValueView.setText("已绑定");
			if (requestType == 1) activity.onBankClick();
		} else if ("112".equals(status)) {
			activity.bankValueView.setText("立即去绑定");
			if (requestType == 1) activity.onBankClick();
		} else {
		    activity.showToast(info);
		}
    }
    
}
