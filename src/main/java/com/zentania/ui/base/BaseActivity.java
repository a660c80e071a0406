/*
 * Provides a shared base for screens. onCreate wires up view lookup, the keyboard and notification
 * services and a private preference file, and the other helpers rely on those fields being set. A
 * static leave flag and a stored timestamp link onUserLeaveHint to onResume across every subclass.
 * A user who returns after at least thirty seconds, while a saved pattern and login token exist,
 * is sent to gesture verification. Several helpers send server requests and pass the parsed reply
 * to callback interfaces or to static config, while the title bar, toast, dialog and navigation
 * helpers hold shared UI code.
 */
package com.zentania.ui.base;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zentania.AppConfig;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Version;
import com.zentania.common.DialogCallback;
import com.zentania.common.DialogUtil;
import com.zentania.common.Logger;
import com.zentania.common.StringUtil;
import com.zentania.common.ViewFinder;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.lock.CheckGesturePasswordActivity;
import com.zentania.ui.more.newcard.AddCardLLpay;
import com.zentania.ui.more.newcard.IdentityAuthActivity;
import com.zentania.ui.more.newcard.IdentityInfoActivity;
import com.zentania.update.UpdateEvent;
import com.zentania.update.UpdateListener;
import com.zentania.update.UpdateManager;
import com.zentania.view.TitleBar;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so title bar buttons and views registered through setOnClickListener
 * all route to onClick, which subclasses override to handle their own ids.
 */
@SuppressLint("ShowToast")
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    
    protected NotificationManager notificationManager;
    
    /**
     * Null until onCreate runs; findView delegates to it, so lookups need super.onCreate to have
     * been called first.
     */
    public ViewFinder finder;
    
    public MyApplication myApplication;
    
    Toast centerToast;
    
    public InputMethodManager inputMethodManager;
    
    /**
     * These are filled only when setTitle, setTitleLeft or setTitleRight runs, and stay null until
     * then.
     */
    public TextView titleLeftTv, titleNameTv, titleRightTv;
    
    public TitleBar titleBar;
    
    /**
     * Set to this in onCreate; the request handlers and UpdateManager below are given this field,
     * so they need onCreate to have run.
     */
    public Context context = null;
    
    /**
     * One Toast shared by showToast and showToastCenter: the first call creates it with its length
     * and gravity, and later calls only swap the text.
     */
    public Toast toast = null;
    
    /**
     * Static, so every subclass instance shares it: it is set when the user leaves any of these
     * screens and cleared by whichever one resumes next, which then runs the timeout check once.
     */
    private static boolean isLeave = false;
    
    /**
     * Static handle to the preference file holding the leave time; each onCreate reassigns it to
     * the same file.
     */
    private static SharedPreferences pref;
    
    /**
     * 30 seconds in milliseconds, the shortest absence that triggers gesture verification in
     * timeOutCheck.
     */
    private final int TIME_OUT = 30 * 1000;
    
    /** 查询实名认证状态 */
    public void checkIdentityStatus(final OnVerificationListener listener) {
        // The dialog is closed at the start of onSuccess, before any branch, so every reply code
        // ends the spinner.
        DialogUtil.showProgressDialog(this, "查询实名状态...");
        RequestParams rp = new RequestParams();
        Api.verify(rp, new ApiResponseHandler(context) {
            
            @Override
            public void onSuccess(String msgcode, String msg, JSONArray data) {
                DialogUtil.dismissProgressDialog();
                // msgcode 0 means the reply carries a record; any other code shows the server
                // message and calls no listener method.
                if ("0".equals(msgcode)) {
                    // Only the first record is read, and its idcardok value picks the callback.
                    JSONObject obj = data.optJSONObject(0);
                    String status = obj.optString("idcardok");
                    String name = obj.optString("idcardname");
                    String idcard = obj.optString("idcard");
                    // Status 1 calls onPass and 2 calls onPassing; any other value, a missing key
                    // included, calls unPass.
                    if ("1".equals(status)) {
                        listener.onPass(name, idcard);
                    } else if ("2".equals(status)) {
                        listener.onPassing(name, idcard);
                    } else {
                        listener.unPass();
                    }
                } else {
                    BaseActivity.this.showToast(msg);
                }
            }
        });
    }
    
    public void checkNewStatus() {
        RequestParams rp = new RequestParams();
        Api.getNewStatus(rp, new ApiResponseHandler(this, false) {
            @Override
            public void onSuccess(String msgcode, String msg, JSONObject object, JSONArray data) {
                // Runs the parent handler first, then applies the reply only when msgcode is 0 and
                // a first record exists.
                super.onSuccess(msgcode, msg, object, data);
                if ("0".equals(msgcode)) {

                    if (data.optJSONObject(0) != null) {

                        JSONObject j = data.optJSONObject(0);
                        // Stores both notice texts in static fields of the application class, so
                        // any screen can read them after this reply arrives.
                        MyApplication.newUserNotice = j.optString("txta");
                        MyApplication.oldUserNotice = j.optString("txtb");
                        //1  是老用户   2是新用户
                        boolean isNew = j.optInt("newstatus", 1) != 1;
                        
                        // newstatus defaults to 1 when absent, giving isNew false; a reply of 2,
                        // or any value other than 1, gives true, and the result is persisted.
                        CommonPrefs.getInstance().setCurrentUserStatus(isNew);
                    }
                }
            }
        });
        
    }
    
    /**
     * 检查版本更新
     * 
     * @param isAuto 是否为自动检查
     */
    public void checkUpdate(final boolean isAuto) {
        // The handler gets !isAuto, so its flag is true for a manual check and false for an
        // automatic one.
        Api.checkVersionUpdate(new RequestParams(), new ApiResponseHandler(context, !isAuto) {
            
            @Override
            public void onSuccess(String msgcode, String msg, JSONArray data) {
                // A usable reply needs msgcode 0 and a first record, which Gson then maps field by
                // field onto Version.
                if ("0".equals(msgcode) && data.optJSONObject(0) != null) {
                    JSONObject obj = data.optJSONObject(0);
                    Version version = new Gson().fromJson(obj.toString(), Version.class);
                    UpdateEvent updateEvent = new UpdateEvent(isAuto, MyApplication.getInstance().screenDensity,
                        version);
                    // The listener closes this screen when a forced update is cancelled and
                    // reports being current only for a manual check.
                    new UpdateManager(BaseActivity.this.context, updateEvent, new UpdateListener() {
                        
                        @Override
                        public void onCancel(boolean isForceUpdate) {
                            if (isForceUpdate)
                                finish();
                        }
                        
                        @Override
                        public void noUpdate(boolean isAuto) {
                            if (!isAuto)
                                showToast("已经是最新版本");
                        }
                    }).showUpdateDialog();
                } else if (!isAuto) {
                    // On failure a manual check shows the server message, while an automatic one
                    // only logs it, so background checks stay silent.
                    BaseActivity.this.showToast(msg);
                } else {
                    Logger.logDebug(msg);// 不是手动更新，且出错，这里只记录日志
                }
            }
        });
    }
    
    /** 检查是否已绑定银行卡 */
    public void checkUserCash(final CheckUserCashCallBack back) {
        RequestParams rp = new RequestParams();
        DialogUtil.showProgressDialog(this, "检查绑定银行卡状态...");
        Api.checkUserCash(rp, new ApiResponseHandler(context) {
            @Override
            public void onSuccess(String msgcode, String msg, JSONArray data) {
                DialogUtil.dismissProgressDialog();
                // Code 0 means a card is bound and 112 means none; any other code is only shown as
                // a toast, with neither callback invoked.
                if ("0".equals(msgcode)) {
                    back.onPass();
                } else if ("112".equals(msgcode)) {
                    back.unPass();
                } else {
                    BaseActivity.this.showToast(msg);
                }
            }
        });
    }
    
    /**
     * The return type is inferred from the assignment target, so a wrong target type fails only at
     * runtime with a ClassCastException.
     */
    public <V extends View> V findView(int id) {
        return finder.findView(id);
    }
    
    public long getStartTime() {
        // Returns 0 when no leave time was ever saved, in which case the elapsed time in
        // timeOutCheck equals the current epoch time.
        return pref.getLong("starttime", 0);
    }
    
    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // With no focused view, or one not attached to a window, there is no token to hide the
        // keyboard from, so both checks come first.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    
    public void mainconfig() {
        // Runs silently; a reply with msgcode 0 and a first record overwrites several static
        // AppConfig fields.
        Api.getMainConfig(new RequestParams(), new ApiResponseHandler(context, false) {
            @Override
            public void onSuccess(String msgcode, String msg, JSONObject object, JSONArray data) {
                super.onSuccess(msgcode, msg, object, data);
                if ("0".equals(msgcode)) {
                    // opt returns null for an empty array, so the fields keep their previous
                    // values; the cast assumes the first element is an object.
                    if (data.opt(0) != null) {
                        JSONObject j = (JSONObject) data.opt(0);
                        // Each flag is true only for the exact string 1; a missing key or any
                        // other value gives false.
                        boolean isLogEnabled = "1".equals(j.optString("invite")) ? true : false;
                        boolean isUpdateEnabled = "1".equals(j.optString("maknewreg")) ? true : false;
                        boolean isTestServer = "1".equals(j.optString("gongyi")) ? true : false;// 公益课堂的配置位
                        String channelCode = j.optString("toupaixu");
                        
                        AppConfig.isLogEnabled = isLogEnabled;
                        AppConfig.isUpdateEnabled = isUpdateEnabled;
                        AppConfig.isTestServer = isTestServer;
                        // An empty or missing toupaixu value falls back to channel code 321.
                        if (StringUtil.isNotEmpty(channelCode)) {
                            AppConfig.channelCode = channelCode;
                        } else {
                            AppConfig.channelCode = "321";
                        }
                        AppConfig.isOfflineMode = "1".equals(j.optString("hdoffno")) ? true : false;
                        // Stored as given, so it becomes an empty string when bgcolor is absent.
                        AppConfig.themeColor = j.optString("bgcolor");
                    }
                }
            }
        });
    }
    
    @Override
    public void onClick(View view) {
        // Hides the keyboard before any click handling, so leaving through the left title button
        // never leaves it open.
        hideSoftInput();
        
        switch (view.getId()) {
            // Only the left title button is handled here; a subclass that overrides onClick must
            // handle it itself, as InputActivity does.
            case R.id.titleLeftTv:
                finish();
                break;
            
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, so subclasses must call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        finder = new ViewFinder(this);
        myApplication = (MyApplication)getApplication();
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        pref = getSharedPreferences("timeoutcheck", Context.MODE_PRIVATE);
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The first screen resumed after a leave clears the shared flag before checking, so later
        // resumes skip the check until the user leaves again.
        if (isLeave) {
            isLeave = false;
            timeOutCheck();
        }
        if (MyApplication.resumeFlag) {
            MyApplication.resumeFlag = false;
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only sees touches that no child view consumed, so tapping empty space hides
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            hideSoftInput();
        return super.onTouchEvent(event);
    }
    
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The flag keeps the first leave time: leaving again before any resume does not overwrite
        // the saved timestamp.
        if (!isLeave) {
            isLeave = true;
            saveStartTime();
            
        }
    }
    
    public void saveStartTime() {
        // commit writes synchronously, so the time is stored before the screen goes to the
        // background.
        pref.edit().putLong("starttime", System.currentTimeMillis()).commit();
        Logger.logInfo("starttime  == " + getStartTime());
    }
    
    /**
     * Ids with no view in the current layout are skipped silently; each view that is found routes
     * its clicks to onClick.
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            if (findViewById(id) != null)
                findViewById(id).setOnClickListener(this);
        }
    }
    
    /**
     * Looks the view up on every call, so it follows the current layout; without a titleNameTv the
     * call does nothing.
     */
    public void setTitle(String title) {
        titleNameTv = (TextView)findViewById(R.id.titleNameTv);
        if (titleNameTv != null) {
            titleNameTv.setText(title);
        }
    }
    
    /**
     * 设置标题栏
     */
    public void setTitle(String leftButtonName, String title) {
        setTitleLeft(leftButtonName);
        setTitle(title);
    }
    
    /**
     * Also makes the button visible and routes its clicks to onClick, whose default handling
     * finishes the screen.
     */
    public void setTitleLeft(String leftButtonName) {
        titleLeftTv = (TextView)findViewById(R.id.titleLeftTv);
        if (titleLeftTv != null) {
            titleLeftTv.setText(leftButtonName);
            titleLeftTv.setOnClickListener(this);
            titleLeftTv.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Routes the right button to onClick, which in this class ignores its id, so a subclass must
     * handle titleRightTv itself.
     */
    public void setTitleRight(String rightButtonName) {
        titleRightTv = (TextView)findViewById(R.id.titleRightTv);
        if (titleRightTv != null) {
            titleRightTv.setText(rightButtonName);
            titleRightTv.setOnClickListener(this);
            titleRightTv.setVisibility(View.VISIBLE);
        }
    }
    
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }
    
    /**
     * 显示提示，复用同一个 Toast
     * 
     * @param text
     * @param length
     *            length = Toast.LENGTH_LONG | Toast.LENGTH_SHORT
     */
    protected void showToast(String text, int length) {
        // Blank text is ignored. Once the toast exists, later calls only change its text, so the
        // length passed in takes effect only on the first call.
        if (!StringUtil.isBlank(text)) {
            if (toast == null) {
                toast = Toast.makeText(this, text, length);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
    
    public void showToastCenter(String text) {
        // Gravity is set only when this call creates the toast; if showToast created it first, the
        // reused toast keeps its original position and length.
        if (!StringUtil.isBlank(text)) {
            if (toast == null) {
                toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
    
    /**
     * activity 跳转 无参数传递
     * 
     * @param cls
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }
    
    /** 登录状态下离开超过 TIME_OUT 后，要求验证手势密码 */
    public void timeOutCheck() {
        long endtime = System.currentTimeMillis();
        Logger.logInfo("endtime  == " + endtime);
        Logger.logInfo("endtime - getStartTime == " + (endtime - getStartTime()));
        // All four conditions must hold: a stored login token, a saved pattern, an absence of at
        // least TIME_OUT, and a screen that is not the verification screen, so that screen never
        // relaunches itself. A leave saved at 100000 ms and a resume at 135000 ms give 35000,
        // which passes; a resume at 125000 gives 25000, which does not.
        if (StringUtil.isNotEmpty(CookiePrefs.getInstance().getTempmd5())
            && MyApplication.getInstance().getLockPatternUtils().savedPatternExists()
            && endtime - getStartTime() >= TIME_OUT && !(this instanceof CheckGesturePasswordActivity)) {
            Intent intent = new Intent(this, CheckGesturePasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("timeOut", true);
            startActivity(intent);
        }
    }
    
    public void toAddCardDialog() {
        // Confirm opens the card binding screen; cancel only closes the dialog.
        DialogUtil.showCustomConfirmDialog(this, "温馨提示", "尚未绑定银行卡", "取消", "立即绑定", new DialogCallback() {
            
            @Override
            public void onOkClick() {
                startActivity(AddCardLLpay.class);
            }
            
            @Override
            public void onCancelClick() {
                
            }
        });
    }
    
    /**
     * 去实名认证对话框
     */
    public void toIdentityAuthDialog() {
        // Confirm opens the identity verification screen; cancel does nothing beyond closing.
        DialogUtil.showCustomConfirmDialog(this, "提示", "尚未实名", "取消", "立即实名", new DialogCallback() {
            
            @Override
            public void onOkClick() {
                startActivity(IdentityAuthActivity.class);
            }
            
            @Override
            public void onCancelClick() {
                
            }
        });
        
    }
    
    public void toIdentityIngDialog(final String readNameStr, final String identityNoStr) {
        DialogUtil.showCustomConfirmDialog(this, "提示", "实名信息审核中", "取消", "查看", new DialogCallback() {
            
            @Override
            public void onOkClick() {
                // Both strings are forwarded unchanged to IdentityInfoActivity.start, together
                // with true.
                IdentityInfoActivity.start(BaseActivity.this,readNameStr,identityNoStr,true);
            }
            
            @Override
            public void onCancelClick() {
                
            }
        });
    }
    
    /**
     * Receives the outcome of checkIdentityStatus: exactly one method runs for each reply with
     * msgcode 0.
     */
    public interface OnVerificationListener {
        /**
         * 实名完成
         */
        void onPass(String readName, String identityNo);
        
        /**
         * 审核中
         */
        void onPassing(String readName, String identityNo);
        
        /**
         * 未实名
         */
        void unPass();
    }
    
    /**
     * Receives the outcome of checkUserCash, and only for codes 0 and 112.
     */
    public interface CheckUserCashCallBack {
        /**
         * 已绑卡
         */
        void onPass();
        
        /**
         * 未绑卡
         */
        void unPass();
    }
}
