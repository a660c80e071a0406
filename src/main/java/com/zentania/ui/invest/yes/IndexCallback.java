/*
 * Receives the position of a selected item as an int index.
 */
package com.zentania.ui.invest.yes;

/**
 * 点击位置回调。
 */
public interface IndexCallback {

    void onIndexSelected(int index);

}
