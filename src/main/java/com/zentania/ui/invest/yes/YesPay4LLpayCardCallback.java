/*
 * Handles the card check result: on a pass it validates the form and submits the order only if
 * validation succeeds; on a failure it prompts the user to add a bank card.
 */
package com.zentania.ui.invest.yes;

import com.zentania.ui.base.BaseActivity;

class YesPay4LLpayCardCallback implements BaseActivity.CheckUserCashCallBack {

    final YesPay4LLpayActivity activity;

    YesPay4LLpayCardCallback(YesPay4LLpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        //认证通过后操作
        if (activity.validateInput()) {
            activity.submitOrder();
        }
    }

    @Override
    public void unPass() {
        //认证没通过直接弹窗提示去添加银行卡
        activity.toAddCardDialog();
    }
}
