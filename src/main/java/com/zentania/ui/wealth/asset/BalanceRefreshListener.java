package com.zentania.ui.wealth.asset;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

/**
 * Both pull directions reload the whole balance because there is no paging. Only pull-down can
 * fire, since the mode is PULL_FROM_START.
 */
class BalanceRefreshListener implements OnRefreshListener2<ListView> {
    final BalanceActivity activity;

    BalanceRefreshListener(final BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadBalance();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadBalance();
    }

}
