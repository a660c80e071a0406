package com.zentania.update;

import com.zentania.util.DialogClickListener;

class RetryListener implements DialogClickListener {
	final UpdateManager owner;

	RetryListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onOkClick() {
		owner.startDownload();
	}

}
