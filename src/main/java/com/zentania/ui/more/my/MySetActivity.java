/*
 * Settings screen with rows for the login password and the payment password, plus a lock checkbox
 * handled by GesturePasswordToggleListener. The payment-password row first runs checkUserCash with
 * PayPasswordCheckCallback. On every resume the checkbox is reset from whether a saved lock
 * pattern exists, so it matches changes made elsewhere.
 */
package com.zentania.ui.more.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.zentania.R;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.login.EditLoginPWActivity;

/**
 * 设置
 */
public class MySetActivity extends BaseActivity {

	CheckBox lockCheckBox;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.loginPwLL:
			startActivity(EditLoginPWActivity.class);
			break;
		case R.id.payPwLL:
			checkUserCash(new PayPasswordCheckCallback(this));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_my_set);

		setTitle("返回", "设置");

		lockCheckBox = (CheckBox) findViewById(R.id.lockCb);
		lockCheckBox.setOnClickListener(new GesturePasswordToggleListener(this));

		setOnClickListener(R.id.loginPwLL,// 登录密码
		        			   R.id.payPwLL);// 支付密码
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		lockCheckBox.setChecked(myApplication.getLockPatternUtils().savedPatternExists());
	}
	
}
