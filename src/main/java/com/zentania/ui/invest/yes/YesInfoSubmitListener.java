/*
 * Checks the name and phone typed into a dialog. If both pass, it submits them through YesActivity
 * and closes the dialog.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;

/**
 * 信息提交监听器。
 */
class YesInfoSubmitListener implements View.OnClickListener {
    private final EditText nameField;
    private final EditText phoneField;
    private final Dialog dialog;
    final YesActivity activity;

    YesInfoSubmitListener(YesActivity activity, EditText nameField, EditText phoneField, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed first, so a name made only of spaces counts as blank.
        String name = nameField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();

        // The checks run in order and only the first failure is shown. The dialog stays open on
        // any failure, so the input can be corrected.
        if (StringUtil.isBlank(name)) {
            activity.showToast("请输入姓名");
        } else if (!PhoneValidator.isValid(phone)) {
            activity.showToast("请输入正确的手机号码");
        } else {
            activity.submitInfo(name, phone);
            dialog.dismiss();
        }
    }
}
