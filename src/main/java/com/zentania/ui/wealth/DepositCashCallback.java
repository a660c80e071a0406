/*
 * Result of the cash check for WealthFragment's depositLL click. Passing opens
 * Transfer2BankActivity; failing asks the hosting BaseActivity to show its add-card dialog.
 */
package com.zentania.ui.wealth;

import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.BaseActivity.CheckUserCashCallBack;
import com.zentania.ui.wealth.inout.Transfer2BankActivity;

class DepositCashCallback implements CheckUserCashCallBack {
  final WealthFragment fragment;

  DepositCashCallback(WealthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPass() {
    fragment.startActivity(Transfer2BankActivity.class);
  }

  @Override
  public void unPass() {
    ((BaseActivity) fragment.mActivity).toAddCardDialog();
  }
}
