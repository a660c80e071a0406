/*
 * Keeps RegisterPhoneActivity's confirm button enabled only while the phone field holds something
 * after trimming. Input of only spaces leaves it disabled, and the before and during callbacks do
 * nothing.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterPhoneActivity activity;

    RegisterPhoneTextWatcher(final RegisterPhoneActivity activity) {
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
        activity.confirmButton.setEnabled(activity.phoneEdit.getText().toString().trim().length() > 0);
    }
}
