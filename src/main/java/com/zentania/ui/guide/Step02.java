/*
 * Real-name step: it reads the real name and ID number, the ID number being shown masked through
 * IdCardMaskTransformation. The values are validated locally, with IdCardChecker deciding whether
 * the number is acceptable. They are then posted together with the username, uid and tempmd5
 * stored in CookiePrefs, and the reply goes to Step02ResponseHandler.
 */
package com.zentania.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Cookies;
import com.zentania.common.IdCardChecker;
import com.zentania.common.DialogUtil;
import com.zentania.common.IdCardMaskTransformation;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.loopj.android.http.RequestParams;

public class Step02 extends GuideBaseActivity {
	private EditText realNameEditText, idNoEditText;
	
	String realName, idNo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		this.initViews();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_02;
	}
	
	private void initViews(){
		realNameEditText = (EditText) findViewById(R.id.realNameEt);
		idNoEditText = (EditText) findViewById(R.id.identityNoEt);
		
		// A transformation method only changes how the text is displayed; getText still returns
		// the digits as typed, which validateInput reads.
		idNoEditText.setTransformationMethod(new IdCardMaskTransformation());    //身份证样式*显示
	}
	
	private boolean validateInput() {
		boolean flag = false;
		realName = realNameEditText.getText().toString().trim();
		idNo = idNoEditText.getText().toString().trim();
		
		// Blank fields show a toast. Otherwise IdCardChecker.check must return exactly "ok", and
		// any other returned string is shown to the user as the error message.
		if (StringUtil.isBlank(realName)) {
			showToast("真实姓名不能为空");
		} else if (StringUtil.isBlank(idNo)) {
			showToast("身份证号码不能为空"); 
		} else if(StringUtil.isNotEmpty(idNo)){
			 String msg = IdCardChecker.check(idNo);
			 if (!"ok".equals(msg)) {
                 DialogUtil.showMessageDialog(context, msg);
             } else {
            	flag = true; 
             }
		} else{
			flag = true ;
		}
		return flag;
	}
	
	private void submitIdentity() {
		final RequestParams p = new RequestParams();
		// Identity is tied to the stored login cookies rather than to anything entered on this
		// screen.
		Cookies cookies = CookiePrefs.getInstance().getCookies();
		
		p.put("username", cookies.getUsername());
		p.put("userid", cookies.getUid());
		p.put("tempmd5", cookies.getTempmd5());
		p.put("idcardname", realName);
		p.put("idcard", idNo);
		
		Api.editVerification(p, new Step02ResponseHandler(this, context));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			if (validateInput()) {
				 submitIdentity();
			}
			break;
	   default:
		   break;
		}
	}
}
