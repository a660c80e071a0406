package com.zentania.ui.wealth.asset;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

/**
 * Both directions reload the summary. Pull-down requests page 1, which clears the list, and
 * pull-up requests the next page, which is appended.
 */
class PullRefreshListener implements OnRefreshListener2<ListView> {
    final AssetActivity activity;

    PullRefreshListener(final AssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadSummary();
        activity.loadDeals(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadSummary();
        // Pre-increments before the call. For example, page 2 becomes 3 and loadDeals(3) stores 3
        // again. A failed request still leaves page advanced.
        activity.loadDeals(++activity.page);
    }

}
