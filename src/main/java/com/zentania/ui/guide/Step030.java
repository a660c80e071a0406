/*
 * Confirmation screen for a bound bank card, showing the bank name, branch name and card number
 * passed in the "bankName", "branchName" and "bankidStr" extras; confirm advances to the next
 * guide step. Each missing extra comes back as null from getStringExtra.
 */
package com.zentania.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;

public class Step030 extends GuideBaseActivity{
	
	private TextView bankNameTextView, branchNameTextView, bankIdTextView ;
	private String bankName , branchName, bankIdStr;   //从Intent获取，在这边反显
	
	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_030;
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
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		bankNameTextView = (TextView) findViewById(R.id.bankNameTv);
		branchNameTextView = (TextView) findViewById(R.id.branchNameTv);
		bankIdTextView = (TextView) findViewById(R.id.bankIdTv);
		
		bankName = getIntent().getStringExtra("bankName");
		branchName = getIntent().getStringExtra("branchName");
		bankIdStr = getIntent().getStringExtra("bankidStr");
		
		bankNameTextView.setText(bankName);
		branchNameTextView.setText(branchName);
		bankIdTextView.setText(bankIdStr);
	}
}
