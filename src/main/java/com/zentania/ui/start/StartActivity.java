/*
 * Splash screen. As task root, it starts a version check, shows a start image and fades in for
 * three seconds before routing onward. VersionCheckHandler sets forceUpdate, which
 * SplashAnimationListener reads at the end of the fade, so a forced update holds the user on this
 * screen. Otherwise goNext picks the guide, the gesture check or the main screen.
 */
package com.zentania.ui.start;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ImageHelper;
import com.zentania.common.NetworkUtil;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.lock.CheckGesturePasswordActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class StartActivity extends BaseActivity {

  private AsyncHttpClient httpClient;

  ImageView splashImage;

  private final int splashDelay = 3000;
  /**
   * Shared with VersionCheckHandler and SplashAnimationListener; false means the end of the fade
   * may proceed to goNext.
   */
  boolean forceUpdate = false;

  private void checkVersion() {
    // Without a network, no request is made and the flag stays false, so the splash moves on when
    // the fade ends.
    if (!NetworkUtil.isNetworkAvailable()) {
      forceUpdate = false;
      return;
    }
    httpClient = new AsyncHttpClient();
    httpClient.setTimeout(2500);
    RequestParams params = new RequestParams();
    String key = StringUtil.md5("YOUR_KEY_STR");
    String regSource = "1";
    // The version code this build reports to the server, the one the update checks compare.
    String version = String.valueOf(MyApplication.getInstance().screenDensity);
    String acttype = "versionup";
    params.put("keystr", key);
    params.put("regsource", regSource);
    params.put("version", version);
    params.put("acttype", acttype);
    httpClient.post(Api.baseUrl, params, new VersionCheckHandler(this, context, false));
  }

  /**
   * 跳转到下一个界面
   */
  final void goNext() {
    if (CommonPrefs.getInstance().isFirstLaunch()) {
      CommonPrefs.getInstance().setFirstLaunch(false);
      startActivity(GuideActivity.class);

    } else {
      if (StringUtil.isNotEmpty(CookiePrefs.getInstance().getTempmd5())
          && MyApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
        // 已保存手势密码时先进行验证
        startActivity(CheckGesturePasswordActivity.class);
      } else {
        startActivity(MainActivity.class);
      }
    }
    finish();
  }

  /**
   * 加载启动图片
   */
  private void loadStartImage() {
    // check cached start image and display it
    if (StringUtil.isNotEmpty(CommonPrefs.getInstance().getStartImage())) {
      ImageHelper.displayImage(CommonPrefs.getInstance().getStartImage(), splashImage);
    }
    // The cached image shows at once; StartImageHandler then caches and shows any URL the server
    // returns.
    Api.getStartPage(new RequestParams(), new StartImageHandler(this, this, false));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_start);
    splashImage = findView(R.id.startIv);

    // judge whether should finish
    if (!isTaskRoot()) {
      finish();
    } else {
      checkVersion();
      mainconfig();

      checkNewStatus();

      loadStartImage();

      AlphaAnimation animation = new AlphaAnimation(0.3f, 1);
      animation.setDuration(splashDelay);
      animation.setAnimationListener(new SplashAnimationListener(this));
      findViewById(R.id.startView).startAnimation(animation);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    JPushInterface.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    JPushInterface.onResume(this);
  }
}
