/*
 * Dialog callback that closes the given guide activity when OK is pressed; cancel does nothing and
 * leaves the activity open.
 */
package com.zentania.ui.guide;

import com.zentania.common.DialogCallback;

/**
 * 确定时关闭当前activity
 */
class FinishActivityListener implements DialogCallback {
	private final GuideBaseActivity activity;

	FinishActivityListener(GuideBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick() {

	}

	@Override
	public void onOkClick() {
		activity.finish();
	}
}
