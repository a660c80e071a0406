/*
 * Click handler set on the title's right text once a nickname is shown; it opens a cancelable
 * action sheet with two account options.
 */
package com.zentania.share.tqq;

import android.view.View;

import com.zentania.view.ActionSheet;

class MoreOptionsClickListener implements View.OnClickListener {
    final Share2TTWeiboActivity activity;

    MoreOptionsClickListener(Share2TTWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    	// Touching outside closes the sheet; ActionSheetCallback gets this listener so it can
    	// reach the activity for the chosen option.
    	ActionSheet.createBuilder(activity,activity.getSupportFragmentManager())
		.setCancelButtonTitle("取消")
		.setOtherButtonTitles("重新登录", "注销当前账户")
		.setCancelableOnTouchOutside(true).setListener(new ActionSheetCallback(this)).show();
    }
}
