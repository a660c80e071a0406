/*
 * Title menu click handler. It shows the remark from the latest summary as a long toast centred on
 * screen, and does nothing while the remark is empty.
 */
package com.zentania.ui.wealth.asset;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zentania.common.StringUtil;

class RemarkToastListener implements View.OnClickListener {
    final AssetActivity activity;

    RemarkToastListener(final AssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (StringUtil.isNotEmpty(activity.topRemark)) {
            Toast toast = Toast.makeText(activity, activity.topRemark, Toast.LENGTH_LONG);
            // Centres the toast with zero x and y offsets instead of using the default bottom
            // position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
