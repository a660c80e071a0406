/*
 * Result of the cash check for WealthFragment's rechargeLL click. Passing opens
 * PayOnline4LLPayActivity; failing asks the hosting BaseActivity to show its add-card dialog.
 */
package com.zentania.ui.wealth;

import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.BaseActivity.CheckUserCashCallBack;
import com.zentania.ui.wealth.inout.PayOnline4LLPayActivity;

class RechargeCashCallback implements CheckUserCashCallBack {
  final WealthFragment fragment;

  RechargeCashCallback(WealthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPass() {
    fragment.startActivity(PayOnline4LLPayActivity.class);
  }

  @Override
  public void unPass() {
    ((BaseActivity) fragment.mActivity).toAddCardDialog();
  }
}
