/*
 * Receives the button presses of confirm dialogs built by DialogUtil.
 */
package com.zentania.common;

// 对话框
public interface DialogCallback {

    void onCancelClick();
    void onOkClick();

}
