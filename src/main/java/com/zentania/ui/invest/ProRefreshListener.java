package com.zentania.ui.invest;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class ProRefreshListener implements OnRefreshListener2<ListView> {
    final InvestFragment home;
    ProRefreshListener(InvestFragment investFragment) {
        this.home = investFragment;
    }
    
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        home.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        // page is advanced before the request; the handler appends results whenever page is above
        // 1.
        home.loadPage(++home.page);
    }
}
