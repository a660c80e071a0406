/*
 * Shows RegisterPasswordActivity's invite code field while the switch is checked. When it is
 * unchecked the field is set to GONE, so it is removed from the layout rather than only hidden.
 */
package com.zentania.ui.login;

import android.view.View;
import android.widget.CompoundButton;

class InviteCodeToggleListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterPasswordActivity activity;

    InviteCodeToggleListener(final RegisterPasswordActivity registerpasswordactivity) {
        this.activity = registerpasswordactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.inviteCodeEdit.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
