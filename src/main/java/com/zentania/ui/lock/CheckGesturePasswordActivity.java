/*
 * Asks the user to draw their gesture pattern and sends them onward on a match. Each wrong pattern
 * of four or more cells counts toward failedCount, and the fifth one triggers LockTimeoutTask,
 * which disables the view behind a countdown. Helper runnables and dialog callbacks in this
 * package change its package-private fields directly. The intent extras read in onCreate set both
 * the layout and where a successful unlock leads.
 */
package com.zentania.ui.lock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pattern.LockPatternView;
import com.zentania.view.pattern.LockPatternView.Cell;
import com.zentania.view.pattern.LockPatternView.DisplayMode;

import java.util.List;

public class CheckGesturePasswordActivity extends BaseActivity {
	private final int backPressDelay = 2000;
	
	private TextView userNameView, forgetView, otherView;
	private View userInfoLayout, titleLayout;
	LockPatternView lockPatternView;
	TextView unlockTextView;
	Animation shakeAnimation;
	/**
	 * Counts wrong patterns of four or more cells since the last lockout; LockCountDownTimer
	 * resets it to 0.
	 */
	int failedCount = 0;
	CountDownTimer countDownTimer = null;
	Handler handler = new Handler();
	
	private boolean fromTimeout = false;
	private boolean closeGesture = false;
	
	protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
		
		@Override
		public void onPatternStart() {
			// Cancels a pending clear, so it cannot wipe the pattern now being drawn.
			handler.removeCallbacks(clearPatternTask);
			unlockTextView.setTextColor(Color.WHITE);
			unlockTextView.setText("绘制完成后松开手指");
			
			lockPatternView.setDisplayMode(DisplayMode.Correct);
		}
		
		@Override
		public void onPatternDetected(List<Cell> pattern) {			
			if (MyApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
				exitLockScreen();
			}else {
				// Short patterns only get a hint and do not count toward failedCount.
				if (pattern.size() < 4) {
					unlockTextView.setTextColor(Color.RED);
					unlockTextView.setText("至少连接4个点, 请重试");
				}else {
					
					lockPatternView.setDisplayMode(DisplayMode.Wrong);					
					unlockTextView.setTextColor(Color.RED);
					unlockTextView.setText("密码错误, 请重试");
					unlockTextView.startAnimation(shakeAnimation);
					
					// The fifth wrong pattern makes failedCount 5, so the lockout starts after 100
					// ms instead of a clear after 500 ms.
					if (++failedCount >= 5) {
						
						handler.postDelayed(lockTimeoutTask, 100);
					}else {
						handler.postDelayed(clearPatternTask, 500);
					}
				}
			}
		}
		
		@Override
		public void onPatternCleared() {
		}
		
		@Override
		public void onPatternCellAdded(List<Cell> pattern) {
		}
	};
	
	
	Runnable clearPatternTask = new ClearPatternTask(this);
	
	Runnable lockTimeoutTask = new LockTimeoutTask(this);
	
	
	boolean backPressPending = false;
	

	/**
	 * Runs on a confirmed second back press. It brings MainActivity forward over the activities
	 * above it and sets MyApplication.debugMode before closing.
	 */
	private void returnToMain(){
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		
		MyApplication.debugMode = true;
		
		finish();
	}
	
	/**
	 * Close-gesture mode clears the stored lock, and timeout mode just closes this screen.
	 * Otherwise MainActivity is opened first.
	 */
	protected void exitLockScreen(){
		if (closeGesture) {
			MyApplication.getInstance().getLockPatternUtils().clearLock();
			
			finish();
		}else if (fromTimeout) {
			finish();
		}else{
			//进入应用程序	
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			
			finish();
		}
	}
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		
		// Only back presses in timeout mode are intercepted; any other key goes to the default
		// handling.
		if (fromTimeout && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK ) {
			//Back
			if (backPressPending) {
				returnToMain();
				result = super.dispatchKeyEvent(event);
			}else {
				Toast.makeText(this, "再次操作退出金猪8", backPressDelay).show();
				
				backPressPending = true;
				// The flag clears after backPressDelay, so presses 2.5 s apart each count as a
				// first press.
				new Handler().postDelayed(new ResetBackPressTask(this), backPressDelay);
			}
		}else {
			result = super.dispatchKeyEvent(event);
		}
		
		return result;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops a running lockout countdown, so it cannot touch views after destruction.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Both links confirm a re-login; their callbacks differ in whether the lock is cleared and
		// in the isSwitch extra.
		switch (v.getId()) {
		case R.id.gesturepwd_unlock_forget:
			//忘记手势密码，重新登录
			DialogUtil.showCancelableConfirmDialog(this, "忘记手势密码，需重新登录", new ForgetGestureLogoutListener(this));
			
			break;

		case R.id.gesturepwd_unlock_other:
			//切换账户，重新登录
			DialogUtil.showCancelableConfirmDialog(this, "忘记手势密码，需重新登录", new ForgetGestureSwitchListener(this));
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_check);
		fromTimeout = getIntent().getBooleanExtra("timeOut", false);
		closeGesture = getIntent().getBooleanExtra("closeGesture", false);
		
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.gesture_shake_x);
		
		titleLayout = findViewById(R.id.titltLayout);
		userInfoLayout = findViewById(R.id.userInfoLL);
		userNameView = (TextView)findViewById(R.id.userNameTv);
		unlockTextView = (TextView)findViewById(R.id.gesturepwd_unlock_text);
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		forgetView = (TextView)findViewById(R.id.gesturepwd_unlock_forget);
		otherView = (TextView)findViewById(R.id.gesturepwd_unlock_other);
		
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setTactileFeedbackEnabled(true);
		
		
		// Close-gesture mode shows a title bar instead of the masked user name.
		if (closeGesture) {
			titleLayout.setVisibility(View.VISIBLE);
			setTitle("返回", "关闭手势密码");
			userInfoLayout.setVisibility(View.GONE);
		}else {
			titleLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			
			//显示用户名
			userNameView.setText(FormatUtil.maskPhone(CookiePrefs.getInstance().getUsername()));
		}
		
		forgetView.setOnClickListener(this);
		otherView.setOnClickListener(this);
	}
}
