/*
 * Click handler on the result page that sets RESULT_OK before finishing, so the calling screen
 * receives an OK result.
 */
package com.zentania.ui.invest.yes;

import android.app.Activity;
import android.view.View;

class YesPayResultClickListener implements View.OnClickListener {

    final YesPayResultActivity activity;

    YesPayResultClickListener(YesPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
