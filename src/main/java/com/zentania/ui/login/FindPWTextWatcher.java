/*
 * Ties FindPWActivity's code button and code field to the phone field, so that both become usable
 * only while phoneTv holds non-space text.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.R;

class FindPWTextWatcher implements TextWatcher {

    final FindPWActivity activity;

    FindPWTextWatcher(final FindPWActivity findpwactivity) {
        this.activity = findpwactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-blank phone enables the button: " 1 " trims to "1" and counts, while "   " trims
        // to nothing and does not; length and format are not checked here.
        if (activity.phoneTv.getText().toString().trim().length() > 0) {
            activity.codeBt.setClickable(true);
            activity.codeBt.setBackgroundResource(R.drawable.btn_confirm_square);
        } else {
            activity.codeBt.setClickable(false);
            activity.codeBt.setBackgroundResource(R.color.textcolor_gray_light);
        }
        // codeEt follows the same rule through setEnabled, whereas the button uses setClickable
        // with a background swap.
        activity.codeEt.setEnabled(activity.phoneTv.getText().toString().trim().length() > 0);
    }
}
