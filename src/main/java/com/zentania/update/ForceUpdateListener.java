package com.zentania.update;

import com.zentania.util.DialogClickListener;

class ForceUpdateListener implements DialogClickListener {
	final UpdateManager owner;

	ForceUpdateListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancelClick() {
		owner.notifyCancel();
	}

	@Override
	public void onOkClick() {
		owner.startDownload();
	}

}
