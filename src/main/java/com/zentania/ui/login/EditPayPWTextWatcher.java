/*
 * Re-evaluates EditPayPWActivity's input after every edit and switches its confirm button between
 * a clickable confirm look and an unclickable gray one.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.R;

class EditPayPWTextWatcher implements TextWatcher {
    final EditPayPWActivity activity;

    EditPayPWTextWatcher(final EditPayPWActivity editpaypwactivity) {
        this.activity = editpaypwactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Validity is decided by the activity's isInputValid; this watcher uses setClickable and a
        // background swap rather than setEnabled, so the button's enabled state is never touched
        // here.
        if (activity.isInputValid()) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(R.drawable.btn_confirm_square);
        } else {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(R.color.textcolor_gray_light);
        }
    }
}
