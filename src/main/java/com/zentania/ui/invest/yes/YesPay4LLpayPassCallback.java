/*
 * Card check handler that only records the outcome: a pass sets cashChecked on the activity
 * without submitting, and a failure opens the add-card prompt.
 */
package com.zentania.ui.invest.yes;

import com.zentania.ui.base.BaseActivity;

class YesPay4LLpayPassCallback implements BaseActivity.CheckUserCashCallBack {

    final YesPay4LLpayActivity activity;

    YesPay4LLpayPassCallback(YesPay4LLpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        //认证通过后操作
        activity.cashChecked = true;
    }

    @Override
    public void unPass() {
        //认证没通过直接弹窗提示去添加银行卡
        activity.toAddCardDialog();
    }
}
