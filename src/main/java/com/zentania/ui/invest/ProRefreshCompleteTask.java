package com.zentania.ui.invest;

/**
 * Posted by finishRefresh to end the pull-to-refresh animation after a delay.
 */
class ProRefreshCompleteTask implements Runnable {
    final InvestFragment home;
    ProRefreshCompleteTask(InvestFragment investFragment) {
        this.home = investFragment;
    }
    
    @Override
    public void run() {
        home.pullList.onRefreshComplete();
    }
}
