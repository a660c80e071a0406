/*
 * Callback run when the home progress view is clicked while a reload is pending.
 */
package com.zentania.ui.home;

public interface ProgressClickCallback {
    public void onProgressClick();
}
