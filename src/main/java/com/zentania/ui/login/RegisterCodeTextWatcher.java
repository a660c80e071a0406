/*
 * Keeps RegisterCodeActivity's confirm button enabled only while the code field holds something
 * after trimming. Input of only spaces leaves it disabled, and the before and during callbacks do
 * nothing.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterCodeTextWatcher implements TextWatcher {
    final RegisterCodeActivity activity;

    RegisterCodeTextWatcher(final RegisterCodeActivity activity) {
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
        activity.confirmButton.setEnabled(activity.codeEdit.getText().toString().trim().length() > 0);
    }
}
