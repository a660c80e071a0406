/*
 * Handles a tap on the gesture lock checkbox by opening one of two screens: the one that creates a
 * gesture password, or the one that checks it.
 */
package com.zentania.ui.more.my;

import android.content.Intent;
import android.view.View;

import com.zentania.ui.lock.CheckGesturePasswordActivity;
import com.zentania.ui.lock.CreateGesturePasswordActivity;

class GesturePasswordToggleListener
    implements android.view.View.OnClickListener
{

    final MySetActivity activity;

    GesturePasswordToggleListener(MySetActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Checked opens the create screen. Unchecked opens the check screen with the boolean extra
        // closeGesture set to true.
        if (activity.lockCheckBox.isChecked())
        {
            activity.startActivity(CreateGesturePasswordActivity.class);
        } else
        {
            Intent intent = new Intent(activity, CheckGesturePasswordActivity.class);
            intent.putExtra("closeGesture", true);
            activity.startActivity(intent);
        }
    }
}
