/*
 * Shared base for the new-user guide steps, each shown as a dialog-sized activity. The static
 * stepIndex is shared by all step activities. onCreate reads it to choose the confirm button title
 * and to decide whether skip and exit are shown. nextStep advances it, opens the activity at that
 * index in stepClasses and finishes the current one. Subclasses supply the layout through
 * getLayoutId and call super.onClick first, so the keyboard is hidden and skip and exit are
 * handled here; the back key and the exit control open the same exit confirmation.
 */
package com.zentania.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zentania.R;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;

public abstract class GuideBaseActivity extends Activity implements View.OnClickListener {

    /**
     * Position in the guide, shared by every step activity because it is static; it indexes both
     * stepClasses and stepTitles, so the two arrays must stay the same length and in the same
     * order.
     */
    public static int stepIndex = 0;
	/**软键盘管理器*/
	public InputMethodManager inputMethodManager;
	protected Context context = null;
	public TextView confirmButton;
	public View skipLayout, exitLayout;
	/**
	 * Order of this array is the order of the guide; nextStep starts the class at the new
	 * stepIndex.
	 */
	public Class<?>[] stepClasses = new Class<?>[] {
			Step00.class, Step010_Reg.class, Step011_Info.class,Step012_OK.class,Step02.class, 
			Step020.class, Step03.class, Step030.class, Step04.class, Step040.class
	};
    /**
     * Confirm button text for the step at the same index, e.g. index 2 (Step011_Info) shows
     * "保存个人资料".
     */
    public String[] stepTitles = new String[] {
           "开始","确定并同意注册", "保存个人资料","下一步(实名认证)","提交身份信息","下一步(捆绑银行卡)","提交并捆绑银行卡",
            "下一步(设置交易密码)","完成","结束新手向导"
    };
	public static String verifiedIdNo, verifiedRealName;
	
	/**
	 * Only starts the activity; callers such as nextStep finish the current one themselves.
	 */
	public void startStepActivity(Class<?> activityClass) {
		Intent intent = new Intent();
		intent.setClass(this, activityClass);
		startActivity(intent);
	}
	
	/**
     * 显示Toast
     */
    public Toast toast = null;
	
    /**
     * 吐丝
     *
     * @param msg
     */
    public void showToast(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }
    /**
     * 吐丝
     *
     * @param msg
     * @param duration
     */
    protected void showToastWithDuration(String msg, int duration) {
        // Blank messages are ignored. After the first call the same Toast is reused and only its
        // text is replaced.
        if (!StringUtil.isBlank(msg)) {
            if (toast == null) {
                toast = Toast.makeText(this, msg, duration);
            } else {
                //复用同一个toast
                toast.setText(msg);
            }
            toast.show();
        }
    }
    /**
     * 设置控件点击监听
     *
     * @param ids
     */
    public void setClickListeners(int... ids) {
        for (int id : ids) {
            // Ids missing from the current layout are skipped, so subclasses can pass ids their
            // layout may not contain.
            if (findViewById(id) != null) {
                findViewById(id).setOnClickListener(this);
            }
        }
    }
    
    /**
     * Worked example: at stepIndex 3, this sets 4, starts Step02 and finishes this activity. At
     * stepIndex 9, this sets 10, which is not below 10, so the index resets to 0 and the activity
     * finishes without starting another.
     */
    public void nextStep() {
    	stepIndex += 1;
    	if (stepIndex < stepClasses.length) {
    		startStepActivity(stepClasses[stepIndex]);
    		finish();
		} else {
			stepIndex = 0;
			finish();
		}
	}
    
    /**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// Without focus there is no window token to hide the keyboard from, so the call is
		// skipped.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	
	abstract public int getLayoutId();
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of Back is consumed; instead of leaving the step, it asks for
        // confirmation to quit the whole guide.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
	
		
    @Override
	public void onClick(View v) {
		hideKeyboard();
		// Only skip and exit are handled here; the confirm button and other ids are left to the
		// subclass switch.
		switch (v.getId()) {
		case R.id.skipLL:
			this.nextStep();
			break;
		case R.id.exitLL:
			showExitDialog();
			break;
		default:
			break;
		}
	}
	
	private void showExitDialog() {
		 // The same dialog serves the back key and the exit control; this activity is handed to
		 // FinishActivityListener as the confirm action.
		 DialogUtil.showCancelableConfirmDialog(context, "确定要退出新手向导吗？", new FinishActivityListener(this));  
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		this.context = this;
		// The window is sized like a dialog below, so touches outside it must not finish the step.
		this.setFinishOnTouchOutside(false);  //屏蔽其他部分点击取消对话框
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The layout must contain confirmBt, skipLL and exitLL, because they are dereferenced
		// below without null checks.
		setContentView(getLayoutId());  //根据子类的layoutid来加载进去
		DisplayMetrics d = this.getResources().getDisplayMetrics();
		WindowManager.LayoutParams p = getWindow().getAttributes(); 
		// The window takes 90% of the screen width and 80% of the height, e.g. 1080x1920 pixels
		// gives 972x1536.
		p.width = (int) (d.widthPixels * 0.9);
		p.height = (int) (d.heightPixels * 0.8);
        p.alpha = 1.0f;      
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     
        getWindow().setGravity(Gravity.CENTER);
        
        confirmButton =  (TextView) findViewById(R.id.confirmBt);
        confirmButton.setText(stepTitles[stepIndex]);
        
        skipLayout = findViewById(R.id.skipLL);
        exitLayout = findViewById(R.id.exitLL);
        // Skip shows only at index 2 (Step011_Info), and exit is hidden only at index 9 (Step040),
        // the last step.
        skipLayout.setVisibility(stepIndex == 2 ? View.VISIBLE : View.GONE);   //仅步骤2时显示(其他步骤不需要显示)
        exitLayout.setVisibility(stepIndex == 9 ? View.GONE : View.VISIBLE);
        
        setClickListeners(R.id.confirmBt, R.id.skipLL, R.id.exitLL);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any tap on the activity's own surface hides the keyboard, on the down event only.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
		return super.onTouchEvent(event);
	}
}
