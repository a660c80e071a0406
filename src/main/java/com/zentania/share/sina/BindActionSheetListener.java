/*
 * Handles the account sheet opened by BindClickListener: index 0, the first extra button, starts a
 * new authorization, and index 1 revokes the current one. Dismissal and any other index do
 * nothing.
 */
package com.zentania.share.sina;

import com.zentania.view.ActionSheet;

class BindActionSheetListener implements ActionSheet.ActionSheetListener {
	
	final BindClickListener parent;

	BindActionSheetListener(BindClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet,
			int index) {
		switch (index) {
		case 0:
			parent.activity.startSsoAuthorize();
			break;
		case 1:
			parent.activity.revokeAuthorize();
			break;
		}
	}
}
