/*
 * Hides the invest list's refresh indicator; InvestFragment posts it after a short delay once
 * loading ends.
 */
package com.zentania.ui.invest;

class ProRefreshCompleteTask implements Runnable {
    final InvestFragment fragment;
    ProRefreshCompleteTask(InvestFragment investFragment) {
        this.fragment = investFragment;
    }
    
    @Override
    public void run() {
        fragment.pullList.onRefreshComplete();
    }
}
