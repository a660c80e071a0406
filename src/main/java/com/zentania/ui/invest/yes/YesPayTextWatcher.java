/*
 * Keeps YesPayActivity's donation form in step with its inputs. After each edit it stores the
 * trimmed names, phones and message and adds up bothFilled for slots 1 to 3. It then switches the
 * confirm button and the title between an enabled state that shows the amount and a plain disabled
 * one.
 */
package com.zentania.ui.invest.yes;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.StringUtil;

class YesPayTextWatcher implements TextWatcher {

    final YesPayActivity activity;

    YesPayTextWatcher(YesPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 联系人信息
        activity.name1 = activity.name1Input.getText().toString().trim();
        activity.name2 = activity.name2Input.getText().toString().trim();
        activity.name3 = activity.name3Input.getText().toString().trim();
        activity.phone1 = activity.phone1Input.getText().toString().trim();
        activity.phone2 = activity.phone2Input.getText().toString().trim();
        activity.phone3 = activity.phone3Input.getText().toString().trim();

        // 其他信息
        activity.about = activity.signInput.getText().toString().trim();

        // 是否至少有3个联系人
        int validCount = 0;
        // Each slot passes its name, phone and index; only the summed return values decide the
        // button state.
        validCount += activity.bothFilled(activity.name1, activity.phone1, 1);
        validCount += activity.bothFilled(activity.name2, activity.phone2, 2);
        validCount += activity.bothFilled(activity.name3, activity.phone3, 3);

        // 联系人汇总且留言框有数据，才启用支付按钮，且反馈支付金额。
        if (validCount >= 3 && StringUtil.isNotEmpty(activity.about)) {
            // Worked case: three returns of 1 give validCount 3, so amount = 30 and both texts
            // carry 30.
            int amount = 10 * validCount;
            String amountText = "我要捐款￥" + amount + "元";
            activity.confirmButton.setText(amountText);
            activity.setTitleRight("捐款" + amount + "元");
            activity.confirmButton.setEnabled(true);
        } else {
            // Any edit that breaks the condition drops the amount and disables the button again.
            String amountText = "我要捐款";
            activity.confirmButton.setText(amountText);
            activity.setTitleRight("捐款");
            activity.confirmButton.setEnabled(false);
        }

    }
}
