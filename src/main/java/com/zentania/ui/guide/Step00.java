/*
 * Opening screen of the newcomer guide: shows the dialog_step_00 layout, and a confirm tap moves
 * to the next step.
 */
package com.zentania.ui.guide;

import android.view.View;

import com.zentania.R;

/**
 * 新手向导：开始
 */
public class Step00 extends GuideBaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_00;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			nextStep();
			break;
		default:
			break;
		}
	}

}
