package com.zentania.ui.home;

/**
 * Receives the outcome of a login as a single boolean flag.
 */
public interface LoginResultCallback {
    public void onResult(boolean success);
}
