/*
 * Passes the scroll view's current vertical offset to the activity on every global layout pass, so
 * layout changes also trigger onScroll.
 */
package com.zentania.ui.invest.yes;

import android.view.ViewTreeObserver;

/**
 * 滚动变化监听器。
 */
class YesScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final YesActivity activity;

    YesScrollListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
