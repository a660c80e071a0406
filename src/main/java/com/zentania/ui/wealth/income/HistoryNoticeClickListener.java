/*
 * Shows the history screen's topNotice, which the summary response fills, as a long toast centred
 * on screen when the title menu is tapped. An empty notice shows nothing.
 */
package com.zentania.ui.wealth.income;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zentania.common.StringUtil;

class HistoryNoticeClickListener implements View.OnClickListener {
	final HistoryIncomeActivity activity;

	HistoryNoticeClickListener(HistoryIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtil.isNotEmpty(activity.topNotice)) {
			Toast toast = Toast.makeText(activity, activity.topNotice, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	
}
