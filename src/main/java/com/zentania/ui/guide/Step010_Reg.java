/*
 * Registration step: the user enters a phone number, an SMS code and a password twice, and must
 * tick the agreement. The code button asks the server to send an SMS; the button text then counts
 * down through CountdownHandler, and enableResend makes the button usable again. While the
 * activity is started, a high-priority SMS receiver is registered and handed AutoFillCallback.
 * Confirm runs validateInput and then register, which reuses the fields validateInput just stored.
 */
package com.zentania.ui.guide;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.SmsCodeReceiver;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.WebActivity;
import com.loopj.android.http.RequestParams;

public class Step010_Reg extends GuideBaseActivity {
	
	EditText phoneEditText;
	private EditText passwordEditText, passwordConfirmEditText;
	TextView codeEditText, codeButton;
	private CheckBox agreementCheckBox;
	
	String phone;
	private String  password, passwordConfirm, inputCode;
	//监控短信内容
	private SmsCodeReceiver smsReceiver;
	
	//短信验证录入码重新输入时间控制
	int countdownSeconds = 60;
	/**
	 * Receives the what = 1 messages posted by tickCountdown one second apart.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
     
	}	
	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_010_reg;
	}
	
	private void initViews() {	
		
		phoneEditText = (EditText) findViewById(R.id.phoneEt);
		passwordEditText = (EditText) findViewById(R.id.passwordEt);
		passwordConfirmEditText = (EditText) findViewById(R.id.passwordEt2);
		
		codeEditText = (TextView) findViewById(R.id.codeEt);
		codeButton = (TextView) findViewById(R.id.codeBt);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreementCb);
		confirmButton = (TextView) findViewById(R.id.confirmBt);
		
		
		//---短信重试功能
		codeButton.setClickable(false);
		// The code button starts both unclickable and disabled; the phone watcher added below is
		// the only listener on the phone field.
		codeButton.setEnabled(false);
		
		phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
		// The base class already binds confirmBt, skipLL and exitLL; this adds the code button and
		// the agreement link.
		setClickListeners(R.id.codeBt, R.id.agreementTv);    //绑定监听事件
	}
	
	/**
	 * 请求短信验证码
	 */
	private void requestSmsCode() {
		// Only the phone number is sent; onClick sets phone from the field just before calling
		// this.
		final RequestParams p = new RequestParams();
		p.put("username", phone);
		
		DialogUtil.showProgressDialog(this, "加载中...");
		Api.getSmsCode(p, new RegisterResponseHandler(this, this));
	}
	
	/**
	 * Resets the counter to 60, shows the first countdown text at once, posts the first tick and
	 * greys out the button so it cannot be pressed again during the countdown.
	 */
	public void restartCountdown() {  //此处为重新加载
			countdownSeconds = 60;
			tickCountdown();
			codeButton.setClickable(false);
			codeButton.setBackgroundResource(R.color.textcolor_gray_light);
	}
	
	/**
	 * Restores clickability and the normal background, but does not change the enabled state set
	 * in initViews.
	 */
	public void enableResend() {
		codeButton.setText("重新获取验证码");
		codeButton.setClickable(true);
		codeButton.setBackgroundResource(R.drawable.btn_confirm_square);
	}
	
	public void tickCountdown() {
		// Shows the current value, e.g. 60 gives "60秒后重新获取". The counter is not changed here; the
		// next tick message arrives after 1000 ms.
		codeButton.setText(countdownSeconds + "秒后重新获取");
		
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessageDelayed(msg, 1000);
	}
	
	/**
	 * 验证用户输入
	 * @return
	 */
	private boolean validateInput() {
		// Checks run in order, and only the first failure shows a dialog. The password is trimmed
		// before the length test, so "abc12" (5 characters) fails and 6 to 16 characters pass.
		boolean flag = false;
		
		// These trimmed values are stored in fields that register() reads, so register must only
		// run after a successful validateInput.
		phone = phoneEditText.getText().toString().trim();
		inputCode = codeEditText.getText().toString().trim();
		password = passwordEditText.getText().toString().trim();
		passwordConfirm = passwordConfirmEditText.getText().toString().trim();
		
		if (StringUtil.isBlank(phone) || !PhoneValidator.isValid(phone)) {
			DialogUtil.showMessageDialog(context, "请输入正确的手机号码");
		}else if(StringUtil.isBlank(inputCode)){
			DialogUtil.showMessageDialog (context, "请输入正确的验证码");
		} else if (StringUtil.isBlank(password)) {
			DialogUtil.showMessageDialog(context, "请输入登录密码");
		}else if(!(password.length() >= 6 && password.length() <= 16)){
			DialogUtil.showMessageDialog(context, "请控制密码长度在6-16位");
		}else if (StringUtil.isBlank(passwordConfirm)) {
			DialogUtil.showMessageDialog(context, "请输入确定密码");
		}else if(!passwordConfirm.equals(password)){
			DialogUtil.showMessageDialog(context, "两次密码不相同");
		}else if (!agreementCheckBox.isChecked()) {
			DialogUtil.showMessageDialog(context, "请先阅读并同意《金猪8用户使用协议》");
		} else {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 注册并自动登录
	 */
	private void register() {
		final RequestParams p = new RequestParams();
		// The phone number is sent as both the nickname and the username.
		p.put("nickname", phone);
		p.put("username", phone);
		p.put("password", password);
		p.put("smscode", inputCode);
		DialogUtil.showProgressDialog(this, "注册中...");
		Api.register(p, new LoginResponseHandler(this, context));		
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first, hiding the keyboard and handling skip and exit.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			if (validateInput()) {
				register();
			}
			break;
		case R.id.codeBt:
			//1、验证是否点击协议
			if(this.agreementCheckBox.isChecked()){
				//2、验证手机框
				phone = phoneEditText.getText().toString().trim();
				// The agreement is checked before the phone number, so an unticked box shows the
				// agreement message even if the number is invalid.
				if(!PhoneValidator.isValid(phone)){
					DialogUtil.showMessageDialog(context, "请输入正确的手机号码");
				}else{
					//3、请求短信验证码
					requestSmsCode();
				}
			}else{
				DialogUtil.showMessageDialog(context, "请阅读并同意金猪8用户使用协议");
			}
			break;
		case R.id.agreementTv:
			WebActivity.launch(this, "金猪8用户使用协议", AppConfig.registerUrl );
			break;
		default:
			break;
		}		
	}
	
	// 动态接收短信
	@Override
	protected void onStart() {
		super.onStart();
		// A new receiver is created on every start and unregistered in onStop, so it only listens
		// while the step is visible; the maximum priority asks to see SMS broadcasts before
		// lower-priority receivers.
		smsReceiver = new SmsCodeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(smsReceiver, filter);
		smsReceiver.setListener(new AutoFillCallback(this));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onStart; each start registers a fresh receiver.
		this.unregisterReceiver(smsReceiver);
	}
	
}
