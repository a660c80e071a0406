/*
 * Turns a button index from the account action sheet into calls on the share activity, which it
 * reaches through the MoreOptionsClickListener that created it.
 */
package com.zentania.share.tqq;

import com.zentania.view.ActionSheet;

class ActionSheetCallback implements ActionSheet.ActionSheetListener{
    final MoreOptionsClickListener listener;

   ActionSheetCallback(MoreOptionsClickListener listener) {
        this.listener = listener;
    }
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}
	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Indices other than 0 and 1 fall to default and do nothing; dismissal is ignored as well.
		switch (index) {
	      case 0:
	    	  listener.activity.loginWithAll();
	    	  // no break: also runs the logout of case 1
	      case 1:
	    	  listener.activity.logout();
		      break;
	      default:
		      break;
		}
	}
}
