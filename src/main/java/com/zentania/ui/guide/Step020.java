/*
 * Shows the name and ID number passed in the "idcardname" and "idcard" extras after a successful
 * real-name check, and confirm moves to the next guide step.
 */
package com.zentania.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;

/**
 * 实名认证成功
 */
public class Step020 extends GuideBaseActivity{
    
	private TextView nameTextView, idNoTextView;
	private String name, idNo;   //从Intent获取，在这边反显
	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_020;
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
		// getStringExtra returns null for a missing extra, and string concatenation then displays
		// "null" after the label.
		name = getIntent().getStringExtra("idcardname");
	    idNo = getIntent().getStringExtra("idcard");
	    nameTextView = (TextView) findViewById(R.id.idcardname);
	    idNoTextView = (TextView) findViewById(R.id.idcard);
	    nameTextView .setText("姓名：" +  name);
	    idNoTextView .setText("身份证号：" +  idNo);
	}

}
