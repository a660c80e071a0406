/*
 * Title-bar menu listener for MyActivity; a tap opens MySetActivity through the activity it holds.
 */
package com.zentania.ui.more.my;

import android.view.View;

class OpenSettingsListener implements View.OnClickListener {

    final MyActivity activity;
    
    OpenSettingsListener(MyActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.startActivity(MySetActivity.class);
    }

}
