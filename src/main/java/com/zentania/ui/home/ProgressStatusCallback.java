package com.zentania.ui.home;

/**
 * Receives whether HomeProgress has entered its loading state.
 */
public interface ProgressStatusCallback {
    public void onResult(boolean loading);
}
