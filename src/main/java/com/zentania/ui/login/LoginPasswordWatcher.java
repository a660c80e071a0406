/*
 * Keeps LoginActivity's login button enabled only while the password field has a non-space
 * character. The text is trimmed before its length is checked, so whitespace alone counts as
 * empty.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(final LoginActivity activity) {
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
        activity.loginButton.setEnabled(activity.passwordEdit.getText().toString().trim().length() > 0);
    }
}
