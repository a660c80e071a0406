/*
 * Ends the refresh of the repayment plan list, reaching the list through the callback's activity;
 * ReturnMoneyCallback.onFinish posts it with a delay.
 */
package com.zentania.ui.wealth.detail;

class ReturnMoneyRefreshCompleter implements Runnable {
	final ReturnMoneyCallback callback;
	
	ReturnMoneyRefreshCompleter(ReturnMoneyCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.refreshListView.onRefreshComplete();
	}
}
