/*
 * Index callback for YesPayActivity; onIndexSelected does nothing with the selected position.
 */
package com.zentania.ui.invest.yes;

class YesPaySelectListener implements IndexCallback {

    final YesPayActivity activity;

    YesPaySelectListener(YesPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int position) {
    }
}
