/*
 * Receives identity-check results for MyActivity. It maps passed to identityStatus 2, under review
 * to 1 and not passed to 0, and updates the identity row. For request type 1 or 2 it then
 * re-enters onAuthClick or onBankClick, which now sees a known status; type 0 only refreshes the
 * display.
 */
package com.zentania.ui.more.my;

import com.zentania.common.FormatUtil;
import com.zentania.ui.base.BaseActivity;

class VerificationCallback implements BaseActivity.OnVerificationListener {

    final MyActivity activity;
    private final int requestType;
    
   VerificationCallback(MyActivity activity, int type) {
		this.activity = activity;
		requestType = type;
	}
    
    @Override
    public void onPass(String rn, String idc) {
        // Only the passed state shows the masked ID number; under review and not passed show fixed
        // labels.
        activity.identityStatus = 2;
		activity.realName = rn;
		activity.idNumber = idc;
		activity.identityLabel.setText("实名信息");
		activity.identityValueView.setText(FormatUtil.maskIdCard(idc));
		
		if (requestType == 1) activity.onAuthClick();
		if (requestType == 2) activity.onBankClick();
    }

    @Override
    public void onPassing(String rn, String idc) {
        activity.identityStatus = 1;
		activity.realName = rn;
		activity.idNumber = idc;			
		activity.identityLabel.setText("实名认证");
		activity.identityValueView.setText("审核中");
		
		if (requestType == 1) activity.onAuthClick();
		if (requestType == 2) activity.onBankClick();
    }

    @Override
    public void unPass() {
        activity.identityStatus = 0;
		activity.identityLabel.setText("实名认证");
		activity.identityValueView.setText("立即去实名");
		
		if (requestType == 1) activity.onAuthClick();
		if (requestType == 2) activity.onBankClick();
    }
    
    
}
