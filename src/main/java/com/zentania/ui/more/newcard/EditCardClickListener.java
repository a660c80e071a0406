/*
 * Forwards any click to submit on the EditCardLLpay instance it was built with.
 */
package com.zentania.ui.more.newcard;

import android.view.View;

class EditCardClickListener implements View.OnClickListener {
	
	final EditCardLLpay activity;

	EditCardClickListener(EditCardLLpay activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
	
}
