/*
 * Enables FindPWActivity's confirm button only while the code field has at least one character
 * after trimming, so a code of only spaces keeps it disabled. The other two callbacks do nothing.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class FindPWCodeWatcher implements TextWatcher {
    final FindPWActivity activity;

    FindPWCodeWatcher(final FindPWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.confirmBt.setEnabled(activity.codeEt.getText().toString().trim().length() > 0);
    }
}
