/*
 * After every edit, copies the trimmed nickname, password and confirmation into
 * RegisterPasswordActivity and enables the confirm button only when all three are filled.
 */
package com.zentania.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.StringUtil;

class RegisterPasswordTextWatcher implements TextWatcher {

    final RegisterPasswordActivity activity;

    RegisterPasswordTextWatcher(final RegisterPasswordActivity registerpasswordactivity) {
        this.activity = registerpasswordactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // All three fields are reread whichever one changed, so the activity's copies always match
        // the latest input.
        activity.nickname = activity.nicknameEdit.getText().toString().trim();
        activity.password = activity.passwordEdit.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        // One blank value among the three is enough to disable the button; matching of the
        // passwords is not checked here.
        if (StringUtil.isBlank(activity.password) || StringUtil.isBlank(activity.confirmPassword) || StringUtil.isBlank(activity.nickname)) {
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setEnabled(true);
        }
    }
}
