package com.zentania.ui.home;

/**
 * Display states for HomeProgress. Only STATUS_LOAD_FAIL_RELOAD marks a reload as pending.
 */
public enum HomeProgress$Status {
    STATUS_NO_NETWORK,
    STATUS_DEFAULT,
    STATUS_LOADING,
    STATUS_LOAD_FAIL,
    STATUS_LOAD_FAIL_RELOAD
}
