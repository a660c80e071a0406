/*
 * Confirm callback for the discard-edits prompt in MyInfoActivity. Confirming closes the screen;
 * cancelling leaves it open unchanged.
 */
package com.zentania.ui.more.my;

import com.zentania.common.DialogCallback;

class ExitConfirmListener implements DialogCallback {

    final MyInfoActivity activity;
    
    ExitConfirmListener(MyInfoActivity activity) {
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
