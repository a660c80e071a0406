/*
 * An IndexCallback whose onIndexSelected does nothing, so any selected index is ignored.
 */
package com.zentania.ui.invest.yes;

/**
 * 选中回调。
 */
class NoopIndexListener implements IndexCallback {
    final YesActivity activity;

    NoopIndexListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        // 啥都不干
    }
}
