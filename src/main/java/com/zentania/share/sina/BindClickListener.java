/*
 * Used while an account name is in the title bar. A click opens an action sheet with a cancel
 * button and two options, rebinding and logging out, whose order must match the indexes
 * BindActionSheetListener switches on.
 */
package com.zentania.share.sina;

import android.view.View;

import com.zentania.view.ActionSheet;

class BindClickListener implements View.OnClickListener {
	
	final Share2SinaWeiboActivity activity;

	BindClickListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActionSheet
				.createBuilder(activity,
						activity.getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("绑定其他账户", "注销当前账户")
				.setCancelableOnTouchOutside(true)
				.setListener(new BindActionSheetListener(this)).show();
	}
}
