package com.zentania.update;

import com.zentania.util.DialogClickListener;

class UpdateChoiceListener implements DialogClickListener {
	final UpdateManager owner;

	UpdateChoiceListener(UpdateManager updateManager) {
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
