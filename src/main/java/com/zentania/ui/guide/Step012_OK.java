/*
 * Guide screen shown once profile data is saved: shows dialog_step_012, and a confirm tap advances
 * the guide.
 */
package com.zentania.ui.guide;

import android.view.View;

import com.zentania.R;

/**
 * 个人资料已保存
 */
public class Step012_OK extends GuideBaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_012;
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
