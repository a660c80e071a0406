/*
 * Maps pulls on the invest list to page loads. Pulling down reloads page 1, and pulling up
 * advances the fragment's page and loads it.
 */
package com.zentania.ui.invest;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class ProRefreshListener implements OnRefreshListener2<ListView> {
    final InvestFragment fragment;
    ProRefreshListener(InvestFragment investFragment) {
        this.fragment = investFragment;
    }
    
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        fragment.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        // The pre-increment means that from page 1 this requests page 2 and leaves page at 2.
        fragment.loadPage(++fragment.page);
    }
}
