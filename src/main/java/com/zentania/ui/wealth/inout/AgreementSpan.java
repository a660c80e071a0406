/*
 * Clickable span laid over the agreement link on the recharge page; a tap opens the in-app web
 * page at the configured recharge-rules address instead of following the HTML href.
 */
package com.zentania.ui.wealth.inout;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zentania.AppConfig;
import com.zentania.ui.base.WebActivity;

class AgreementSpan extends ClickableSpan {

	final PayOnline4LLPayActivity activity;

	AgreementSpan(PayOnline4LLPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		WebActivity.launch(activity, "示例理财充值与资金管理规定", AppConfig.addMoneyUrl);
	}

}
