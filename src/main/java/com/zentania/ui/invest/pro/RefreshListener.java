/*
 * Pull-to-refresh callback on the detail scroll view. It reloads the project without the progress
 * dialog, since the pull header already shows progress; ProDetailLoadHandler.onFinish closes the
 * header.
 */
package com.zentania.ui.invest.pro;

import android.widget.ScrollView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final ProDetailActivity activity;

    RefreshListener(ProDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadDetail(false);
    }
}
