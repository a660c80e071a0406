/*
 * After each edit, copies the trimmed password and confirmation text into FindPWConfirmActivity
 * and enables its confirm button only when both are filled.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.StringUtil;

class FindPWConfirmTextWatcher implements TextWatcher {
    final FindPWConfirmActivity activity;

    FindPWConfirmTextWatcher(final FindPWConfirmActivity activity) {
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
        // Both fields are reread whichever one changed, keeping password and confirmPassword
        // current.
        activity.password = activity.passwordEdit.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        // Whether the two entries match is not checked here, only that neither is blank.
        if (StringUtil.isBlank(activity.password) || StringUtil.isBlank(activity.confirmPassword)) {
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setEnabled(true);
        }
    }
}
