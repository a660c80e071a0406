/*
 * Answers MyActivity's "verification needed" prompt. Confirming sets returnFromAuth and opens
 * IdentityAuthActivity, so onResume rechecks identity status on return.
 */
package com.zentania.ui.more.my;

import com.zentania.common.DialogCallback;
import com.zentania.ui.more.newcard.IdentityAuthActivity;

class IdentityAuthListener implements DialogCallback {

    final MyActivity activity;
    
    IdentityAuthListener(MyActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
	activity.returnFromAuth = true;
	activity.startActivity(IdentityAuthActivity.class);
    }

}
