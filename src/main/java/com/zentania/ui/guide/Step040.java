/*
 * Shows the payment password notice; tapping confirm records in preferences that the notice was
 * accepted and moves to the next guide step.
 */
package com.zentania.ui.guide;

import android.os.Bundle;
import android.view.View;

import com.zentania.R;
import com.zentania.prefs.CommonPrefs;

/**
 * 支付密码提示
 */
public class Step040 extends GuideBaseActivity {

	@Override
	public int getLayoutId() {

		return R.layout.dialog_step_040;
	}

	@Override
	public void onClick(View v) {

		// Unlike Step04, super.onClick is not called, so the base class does not see these clicks.
		switch (v.getId()) {
		case R.id.confirmBt:
			CommonPrefs.getInstance().setTipPay(true);
			nextStep();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}


}
