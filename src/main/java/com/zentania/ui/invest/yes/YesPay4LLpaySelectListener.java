/*
 * Index callback for YesPay4LLpayActivity whose selection handler does nothing, so selected
 * indexes are ignored.
 */
package com.zentania.ui.invest.yes;

class YesPay4LLpaySelectListener implements IndexCallback {

    final YesPay4LLpayActivity activity;

    YesPay4LLpaySelectListener(YesPay4LLpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int position) {
    }
}
