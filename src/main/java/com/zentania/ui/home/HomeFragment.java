/*
 * Home screen: a featured project with a progress ring, a looping ad banner and a pop-up of up to
 * three ads, filled from cached JSON and refreshed from the network. onActivityCreated binds the
 * views and draws the cached project and ads. It then posts a pull-to-refresh start after 1 s and
 * StartupRunnable after 300 ms. Handlers and listeners in this package write back into its
 * package-visible fields, such as hotData, progressView and leftImage, and call fillHotData,
 * stopRefreshing or requestDialogAds. The HomeProgress strip stays visible only while hotData is
 * null.
 */
package com.zentania.ui.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.zentania.AppConfig;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Ad;
import com.zentania.bean.Hot;
import com.zentania.common.DensityUtil;
import com.zentania.common.DialogUtil;
import com.zentania.common.Logger;
import com.zentania.common.NetworkUtil;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CommonPrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.BaseFragment;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.invest.yes.YesActivity;
import com.zentania.ui.invest.pro.ProDetailActivity;
import com.zentania.view.TitleBar;
import com.zentania.view.banner.SliderBanner;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Static list of ads for the pop-up; showAdDialog reads it directly and HomeActivity copies
     * it.
     */
    public static ArrayList<Ad> sharedAds = new ArrayList<>();
    private ImageView closeButton;
    SliderBanner banner;
    AdBannerController bannerController;
    private View bgLayout;
    private TextView confirmButton;
    private ImageView[] adViews = new ImageView[3];
    private int[] adIds = new int[]{R.id.logoIv1, R.id.logoIv2, R.id.logoIv3};
    private ImageView bottomImage;
    DonutProgress donutProgress;
    ImageView leftImage;
    private ImageView rightImage;
    private TextView remarkText8;
    private TextView remarkText9;
    Dialog dialog;
    /**
     * Banner ads. loadCachedData replaces them from the cache, and updateAdList hands them to the
     * banner controller.
     */
    ArrayList<Ad> ads = new ArrayList<>();
    /**
     * Featured project on screen. It stays null until the cache or a fresh request supplies it,
     * and the status strip is shown only while it is null.
     */
    Hot hotData;
    private TextView nameText;
    private TextView numText;
    ObjectAnimator progressAnimator;
    PullToRefreshScrollView refreshLayout;
    HomeProgress progressView;
    private RotateAnimation rotateAnim;
    private View rootLayout;
    private TextView titleText;
    private TextView trusteeText;
    /**
     * Login state recorded at the last refreshData that reached the network; a different current
     * state triggers a refetch on resume.
     */
    private boolean loggedIn;
    /**
     * Time of the last requestDialogAds call, from System.currentTimeMillis.
     */
    long lastLoadTime;
    long refreshInterval;

    public HomeFragment() {
        this.loggedIn = false;
        this.lastLoadTime = 0;
        this.refreshInterval = 3600000;
    }

    /**
     * Each load builds its animator, with that load's percent for its target and its listeners.
     */
    private void startProgressAnimation(int percent) {
        // Cancelling fires the cancel and end callbacks, so the listeners are dropped first;
        // otherwise the old load's listener would run with its own percent.
        if (this.progressAnimator != null) {
            this.progressAnimator.removeAllListeners();
            this.progressAnimator.cancel();
        }
        // With a single value, the animator takes its start from the ring's current progress,
        // which fillHotData has just set to 0.
        this.progressAnimator = ObjectAnimator.ofInt(this.donutProgress, "progress", new int[]{percent});
        this.progressAnimator.setDuration(3000);
        this.progressAnimator.addListener(new ProgressAnimatorListener(this, percent));
        this.progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        this.progressAnimator.reverse();
        this.progressAnimator.start();
    }

    /**
     * With network, the plain title is set. Without network but with data, the title gets an added
     * suffix; with neither, the strip shows its no-network status. The strip is then shown only if
     * hotData is null, so offline with cached data the cached project stays visible.
     */
    private void updateTitleState(boolean networkAvailable) {
        if (networkAvailable) {
            this.titleBar.titleNameTv.setText("示例理财");
        } else if (this.hotData != null) {
            this.titleBar.titleNameTv.setText("示例理财(无网络)");
        } else {
            this.progressView.setStatus(HomeProgress.Status.STATUS_NO_NETWORK);
        }
        this.progressView.setShow(this.hotData == null);
    }

    /**
     * Builds the pop-up once, sized like HomeActivity's window: 90% of the screen width and 1.2
     * times as tall. All three ad slots start hidden.
     */
    private void createDialog() {
        this.dialog = new Dialog(getActivity(), R.style.HomeActivityDialog);
        this.dialog.setContentView(R.layout.dialog_home_activity);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        this.rootLayout = this.dialog.findViewById(R.id.rootLL);
        this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * 1.2d)));
        // AppConfig.themeColor, copied from the config's bgcolor, must be a string that
        // Color.parseColor accepts, such as "#ff6600".
        int color = Color.parseColor(AppConfig.themeColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(DensityUtil.dip2px(getActivity(), 6.0f));
        this.bgLayout = this.dialog.findViewById(R.id.bgLL);
        this.bgLayout.setBackgroundDrawable(gd);
        this.closeButton = (ImageView) this.dialog.findViewById(R.id.closeIv);
        this.closeButton.setOnClickListener(new DismissClickListener(this));
        for (int i = 0; i < 3; i++) {
            this.adViews[i] = (ImageView) this.dialog.findViewById(this.adIds[i]);
            this.adViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog on first use, then rebinds the three slots from sharedAds on every call,
     * so each showing reflects the current list. With no ads, the dialog shows with all slots
     * hidden.
     */
    final void showAdDialog() {
        int i = 0;
        if (this.dialog == null) {
            createDialog();
        }
        while (i < 3) {
            this.adViews[i].setVisibility(View.GONE);
            if (i < sharedAds.size()) {
                this.adViews[i].setVisibility(View.VISIBLE);
                Ad ad = sharedAds.get(i);
                ImageHelper.displayImage(ad.upimg, this.adViews[i]);
                this.adViews[i].setOnClickListener(new DialogAdClickListener(this, ad));
            }
            i++;
        }
        this.dialog.show();
    }

    private void initViews() {
        this.titleBar = (TitleBar) this.mActivity.findViewById(R.id.homeTitleBar);
        this.titleBar.setTitle("示例理财");
        this.titleBar.setTitleMenuRight(R.drawable.test11, new MyCenterClickListener(this));
        this.titleBar.setTitleMenuLeft("邀", new InviteCodeClickListener(this));
        this.refreshLayout = (PullToRefreshScrollView) this.mActivity.findViewById(R.id.homePtrSv);
        registerForContextMenu(this.refreshLayout.getRefreshableView());
        this.refreshLayout.setMode(Mode.PULL_FROM_START);
        this.refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        this.banner = (SliderBanner) this.mActivity.findViewById(R.id.demo_slider_banner);
        this.bannerController = new AdBannerController(this.banner);
        this.progressView = (HomeProgress) this.mActivity.findViewById(R.id.progressLayout);
        this.donutProgress = (DonutProgress) this.mActivity.findViewById(R.id.progress);
        this.nameText = (TextView) this.mActivity.findViewById(R.id.nameTv);
        this.titleText = (TextView) this.mActivity.findViewById(R.id.titleTv);
        this.numText = (TextView) this.mActivity.findViewById(R.id.numTv);
        this.trusteeText = (TextView) this.mActivity.findViewById(R.id.trusteeTv);
        this.confirmButton = (TextView) this.mActivity.findViewById(R.id.confirmBt);
        this.remarkText8 = (TextView) this.mActivity.findViewById(R.id.beizhu_txt8);
        this.remarkText9 = (TextView) this.mActivity.findViewById(R.id.beizhu_txt9);
        this.leftImage = (ImageView) this.mActivity.findViewById(R.id.leftIv);
        this.rightImage = (ImageView) this.mActivity.findViewById(R.id.rightIv);
        this.bottomImage = (ImageView) this.mActivity.findViewById(R.id.bottomIv);
        setOnClickListener(R.id.circleLL, R.id.confirmBt);
        // Reflects the offline flag as known at this point; StartupRunnable and
        // ConfigResponseHandler update the icon once the config is known.
        this.leftImage.setVisibility(AppConfig.isOfflineMode ? View.VISIBLE : View.GONE);
        this.leftImage.setOnClickListener(new LoadAdsClickListener(this));
        // Swings the right image between -5 and 5 degrees around a pivot at half its width and
        // 7.8% of its height, one second per sweep, reversing forever.
        this.rotateAnim = new RotateAnimation(-5.0f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.078f);
        this.rotateAnim.setDuration(1000);
        this.rotateAnim.setRepeatCount(Animation.INFINITE);
        this.rotateAnim.setRepeatMode(Animation.REVERSE);
        this.rightImage.setAnimation(this.rotateAnim);
        this.rotateAnim.startNow();
        this.rightImage.setOnClickListener(new YYYClickListener(this));
        // The status listener is set before the first setStatus, so STATUS_LOADING already hides
        // the project layout through ProjectVisibilityListener.
        this.progressView.setOnStatusListener(new ProjectVisibilityListener(this));
        this.progressView.setStatus(HomeProgress.Status.STATUS_LOADING);
        this.progressView.setShow(this.hotData == null);
        this.progressView.setOnReloadListener(new ReloadListener(this));
    }

    /**
     * Fills the screen from the last saved responses before any request returns. The cached
     * project is shown without the ring animation; a parse error is logged, and hotData keeps its
     * value. Cached ads replace the banner list only when the saved array parses and is non-empty.
     */
    private void loadCachedData() {
        if (StringUtil.isNotEmpty(CachePrefs.getInstance().getRecProject())) {
            try {
                this.hotData = new Gson().fromJson(CachePrefs.getInstance().getRecProject(), Hot.class);
            } catch (Exception e) {
                Logger.logThrowable(e);
            }
            if (this.hotData != null) {
                fillHotData(true);
            }
        }
        String adList = CachePrefs.getInstance().getAd();
        if (StringUtil.isNotEmpty(adList)) {
            JSONArray jArray = null;
            try {
                jArray = new JSONArray(adList);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (jArray != null && jArray.length() > 0) {
                this.ads.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.optJSONObject(i);
                    this.ads.add(new Gson().fromJson(obj.toString(), Ad.class));
                }
                updateAdList();
            }
        }
    }

    /**
     * The new Handler is bound to the calling thread's looper, which here is the main thread,
     * since onActivityCreated calls this.
     */
    private void scheduleRefresh() {
        new Handler().postDelayed(new RefreshStartRunnable(this), 1000);
    }

    /**
     * Acts only while the view is refreshing, and ends the refresh 500 ms later. A null
     * refreshLayout, before initViews, is ignored.
     */
    final void stopRefreshing() {
        if (this.refreshLayout != null && this.refreshLayout.isRefreshing()) {
            new Handler().postDelayed(new RefreshCompleteRunnable(this), 500);
        }
    }

    final void fetchBannerAds() {
        Api.getHomeAdList(new AdListHandler(this, this.mActivity));
    }

    /**
     * Without network, only the title and strip change and no request is sent, so loggedIn keeps
     * its old value. Otherwise the current login state is recorded before the request, and
     * HotDataHandler fills the screen with the answer.
     */
    public void refreshData() {
        if (!NetworkUtil.isNetworkAvailable()) {
            updateTitleState(false);
            return;
        }
        this.loggedIn = CommonPrefs.getInstance().isCurrentUserStatus();
        Api.getHomeRecProject(new HotDataHandler(this, this.mActivity));
    }

    /**
     * The type is stored in MainActivity.pendingAction before bottom-bar item 1 is selected.
     */
    public void switchToTab(int type) {
        MainActivity.pendingAction = type;
        ((MainActivity) getActivity()).bottomBar.select(1);
    }

    /**
     * Dispatches on behaviour: 1 switches tab with action as the type, 2 opens a detail screen
     * with action and extra, and 3 opens url in WebActivity; any other value does nothing. For
     * example, (2, 3, "88", null) opens ProDetailActivity for project "88".
     */
    public void handleEvent(int behaviour, int action, String extra, String url) {
        switch (behaviour) {
            case 1:
                switchToTab(action);
                return;
            case 2:
                openDetail(action, extra);
                return;
            case 3:
                openWeb(url);
                return;
            default:
                return;
        }
    }

    /**
     * Type 1 opens YesActivity with value as yesid, and type 3 opens ProDetailActivity with value
     * as projectId. Any other type, including 2, starts nothing.
     */
    public void openDetail(int type, String value) {
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(this.mActivity, YesActivity.class);
                intent.putExtra("yesid", value);
                break;
            case 3:
                intent = new Intent(this.mActivity, ProDetailActivity.class);
                intent.putExtra("projectId", value);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void openWeb(String url) {
        WebActivity.launch(this.mActivity, "", url);
    }

    /**
     * Does nothing while hotData is null. The fields beizhu_txt1 to 7 go to the views in that
     * fixed order. The ring is reset to 0 and animates to baifenbi only for fresh data, so a
     * cached project shows an empty ring. The (int) cast truncates, so a value of 65.9 would
     * animate to 65.
     */
    protected void fillHotData(boolean isFromCache) {
        if (this.hotData != null) {
            this.progressView.setStatus(HomeProgress.Status.STATUS_DEFAULT);
            // Inside this branch hotData is non-null, so this hides the strip.
            this.progressView.setShow(this.hotData == null);
            this.nameText.setText(this.hotData.getBeizhu_txt1());
            this.numText.setText(this.hotData.getBeizhu_txt2());
            this.titleText.setText(this.hotData.getBeizhu_txt3());
            this.remarkText8.setText(this.hotData.getBeizhu_txt4());
            this.remarkText9.setText(this.hotData.getBeizhu_txt5());
            this.confirmButton.setText(this.hotData.getBeizhu_txt6());
            this.trusteeText.setText(this.hotData.getBeizhu_txt7());
            ImageHelper.displayImage(this.hotData.homeiconfdown, this.bottomImage);
            this.donutProgress.setProgress(0);
            if (!isFromCache) {
                startProgressAnimation((int) this.hotData.baifenbi);
            }
        }
    }

    /**
     * showProgress controls the progress dialog, and showDialog is passed on to
     * DialogAdListHandler. The request time is stored in lastLoadTime before the call.
     */
    public void requestDialogAds(boolean showProgress, boolean showDialog) {
        if (showProgress) {
            DialogUtil.showProgressDialog(getActivity(), "加载中...");
        }
        this.lastLoadTime = System.currentTimeMillis();
        Api.getHomeHdAdList(new DialogAdListHandler(this, getActivity(), false, showDialog));
    }

    public void updateAdList() {
        this.bannerController.setAds(this.ads, new AdItemClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadCachedData();
        scheduleRefresh();
        new Handler().postDelayed(new StartupRunnable(this), 300);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.circleLL:
            case R.id.confirmBt:
                // Before any project data exists, the tap is ignored.
                if (this.hotData != null) {
                    Intent intent = new Intent(this.mActivity, ProDetailActivity.class);
                    intent.putExtra("projectId", this.hotData.prid);
                    startActivity(intent);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home, container, false);
    }

    @Override
    public void onFragmentResume() {
        updateTitleState(NetworkUtil.isNetworkAvailable());
        // Refetches when a refresh was requested for home or the login state differs from the last
        // request. The flag is cleared first so the next resume does not fetch again.
        if (MyApplication.needRefreshHome || this.loggedIn != CommonPrefs.getInstance().isCurrentUserStatus()) {
            MyApplication.needRefreshHome = false;
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as onFragmentResume. If both run, the first clears needRefreshHome and, with
        // network, records the login state in refreshData, so the second finds nothing to do.
        // Without network, loggedIn keeps its old value, so later resumes check again.
        if (MyApplication.needRefreshHome || this.loggedIn != CommonPrefs.getInstance().isCurrentUserStatus()) {
            MyApplication.needRefreshHome = false;
            refreshData();
        }
    }
}
