/*
 * Reacts to the verification check for the add-card screen. A pass changes nothing, while the
 * not-verified and under-review outcomes each show a two-button dialog whose listener decides
 * where to go next.
 */
package com.zentania.ui.more.newcard;

import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity.OnVerificationListener;

class VerificationResultListener implements OnVerificationListener {
	final AddCardLLpay activity;

	VerificationResultListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onPass(String realName, String identityNo) {

	}

	@Override
	public void unPass() {
		// Touching outside cannot dismiss this dialog, so the user must pick one of its buttons.
		DialogUtil.showCustomConfirmDialog(activity, "提示", "尚未实名", "取消", "立即实名", new UnverifiedDialogListener(this))
				.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onPassing(final String realName, final String identityNo) {
		DialogUtil.showCustomConfirmDialog(activity, "提示", "实名信息审核中", "取消", "查看",
				new PassingDialogListener(this, realName, identityNo)).setCanceledOnTouchOutside(false);
	}
}
