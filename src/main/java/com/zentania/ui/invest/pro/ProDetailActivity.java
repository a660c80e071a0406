/*
 * Shows one investment project's details and runs the bid flow from them. onCreate reads
 * projectId, wires the views and loads the details. ProDetailLoadHandler stores the parsed ProSon
 * in project and calls fillProjectData, which fills the labels, animates the progress circle,
 * binds the tab layout and refreshes the balance. A bid tap checks login, then real-name status
 * through IdentityCheckHandler, then validateBid checks the amount locally before
 * BidAmountCheckHandler checks it against server limits. The helper classes share package-private
 * fields such as project, amountStr, keyong and the views, so project must be set before
 * fillProjectData runs.
 */
package com.zentania.ui.invest.pro;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ImageHelper;
import com.zentania.bean.ProSon;
import com.zentania.common.DensityUtil;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.view.TitleBar;
import com.zentania.view.pulltorefresh.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;

public class ProDetailActivity extends BaseActivity {

    /**
     * Taken from the launching intent's "projectId" extra; every detail load sends it as prid.
     */
    private String projectId;
    /**
     * Null until the first successful detail load; each reload replaces it with a freshly parsed
     * object.
     */
    ProSon project;
    /**
     * Set when a bid tap sends a logged-out user to registration, so onResume refreshes the
     * balance and user status once on return.
     */
    boolean needRefreshOnResume = false;


    /**
     * Kept so the next load can cancel the running animation before it starts a new one.
     */
    ObjectAnimator progressAnimator;

    PullToRefreshScrollView scrollView;
    CircleProgress circleProgress;
    /**
     * Each load builds its animator, with that load's targetProgress for its target and listener.
     */
    private void animateProgress(int targetProgress) {
        // Listeners are removed before cancel so that the old ProgressAnimatorListener's
        // onAnimationCancel cannot write the old target over the new load.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofInt(circleProgress, "progress", targetProgress);
        progressAnimator.setDuration(3000);
        progressAnimator.addListener(new ProgressAnimatorListener(this, targetProgress));
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.reverse();
        progressAnimator.start();
    }

    /**
     * showDialog is true for the onCreate and onResume loads and false for pull-to-refresh, where
     * the pull header already shows progress.
     */
    void loadDetail(boolean showDialog) {
        RequestParams params = new RequestParams();
        params.put("prid", projectId);
        // 查询新项目详情

        if (showDialog) {
            DialogUtil.showProgressDialog(this, "获取项目详情...");
        }

        Api.getNewProjectDetail(params, new ProDetailLoadHandler(this, context));
    }

    private ImageView projectTypeIv;
    private TextView profitTv, profitTv2, profittxt, timelimitTv, timelimitTv2, timeLabelTv,
            balanceTv, totalpriceTv, shenyuTv, totalpricetxt, proNameTv, startcountTv, repaymentTv,
            huankuantxtTv, minpriceTv;

    TextView keyongTv;
    private ProTabLayout tabLayout;
    TextView zTv, bidBt;
    private TextView hongbaoTv;
    private ImageView finishIv;
    EditText amountEt;
    /**
     * Called once from onCreate after setContentView. The bid button starts disabled with a
     * default label until fillProjectData decides from the project's status.
     */
    private void initViews() {
        setTitle("返回", "项目详情");
        titleBar = (TitleBar) findView(R.id.homeTitleBar);
        titleBar.statusLL.setVisibility(View.GONE);
        setTitleRight("刷新");
        // The title refresh does not load directly; it goes through startRefresh, which sets the
        // scroll view refreshing after a 500 ms delay.
        titleRightTv.setOnClickListener(new RefreshClickListener(this));

        scrollView = (PullToRefreshScrollView) findViewById(R.id.proPrtSv);
        scrollView.setOnRefreshListener(new RefreshListener(this));

        circleProgress = (CircleProgress) findViewById(R.id.circleProgress);

        profitTv = (TextView) findViewById(R.id.profitTv);
        profitTv2 = (TextView) findViewById(R.id.profitTv2);
        profittxt = (TextView) findViewById(R.id.profittxt);
        timelimitTv = (TextView) findViewById(R.id.timelimitTv);
        timelimitTv2 = (TextView) findViewById(R.id.timelimitTv2);
        timeLabelTv = (TextView) findViewById(R.id.timeLabelTv);
        balanceTv = (TextView) findViewById(R.id.balanceTv);

        totalpriceTv = (TextView) findViewById(R.id.totalpriceTv);
        shenyuTv = (TextView) findViewById(R.id.shenyuTv);

        totalpricetxt = (TextView) findViewById(R.id.totalpricetxt);

        proNameTv = (TextView) findViewById(R.id.proNameTv);

        startcountTv = (TextView) findViewById(R.id.startcountTv);
        repaymentTv = (TextView) findViewById(R.id.repaymentTv);
        huankuantxtTv = (TextView) findViewById(R.id.huankuantxtTv);
        minpriceTv = (TextView) findViewById(R.id.minpriceTv);
        projectTypeIv = (ImageView) findViewById(R.id.projectTypeIv2);

        keyongTv = (TextView) findViewById(R.id.keyongTv);
        zTv = (TextView) findView(R.id.zTv);
        hongbaoTv = (TextView) findView(R.id.hongbaoTv);
        amountEt = (EditText) findView(R.id.amountEt);

        // A zero estimate shows until the user types; AmountWatcher then rewrites it on each edit.
        zTv.setText(FormatUtil.highlightRed("预计收益：", "0元"));
        amountEt.addTextChangedListener(new AmountWatcher(this));
        bidBt = (TextView) findViewById(R.id.bidBt);

        finishIv = (ImageView) findView(R.id.finishIv);
        finishIv.setVisibility(View.GONE);
        bidBt.setText("投标");
        bidBt.setEnabled(false);
        
        tabLayout = (ProTabLayout) findViewById(R.id.tabLayout);
        // The screen width lets the tab layout size its underline to a third of the width.
        tabLayout.setScreenWidth(DensityUtil.getScreenWidth(this));
    }

    /**
     * Does nothing while project is null. Each call restarts the progress animation at buybaifenbi
     * truncated to int, e.g. 45.8 becomes 45.
     */
    final void fillProjectData() {
        if (project != null) {
            animateProgress((int) project.getBuybaifenbi());

            profitTv.setText(project.getProfit());

            // The extra rate is shown with a plus sign only when tequanfit is non-empty and not
            // "0".
            if (StringUtil.isNotEmpty(project.getTequanfit()) &&
                    !"0".equals(project.getTequanfit())) {
                profitTv2.setText("+" + project.getTequanfit());
                profitTv2.setVisibility(View.VISIBLE);
            } else {
                profitTv2.setVisibility(View.GONE);
            }

            profittxt.setText(project.getProfittxt());

            // FormatUtil splits timetitstr into a digit part and a non-digit part for the two
            // labels. When no digits are found, the whole string goes to the first label and the
            // unit label keeps whatever it held before.
            String timelimit = FormatUtil.extractDigits(project.getTimetitstr());
            String timeunit = FormatUtil.extractNonDigits(project.getTimetitstr());
            if (StringUtil.isNotEmpty(timelimit)) {
                timelimitTv.setText(timelimit);
                timelimitTv2.setText(timeunit);
            } else {
                timelimitTv.setText(project.getTimetitstr());
            }
            timeLabelTv.setText(project.getTimetit());
            balanceTv.setText(FormatUtil.formatThousands(project.getBalance()));
            totalpriceTv.setText("/" + FormatUtil.formatThousands(project.getTotalprice()));
            shenyuTv.setText(project.getShengyutxt());
            totalpricetxt.setText("/" + project.getTotalpricetxt());

            proNameTv.setText(project.getProjectname() + project.projectno);

            startcountTv.setText(StringUtil.emptyIfNull(project.getStartcount()));

            repaymentTv.setText(StringUtil.emptyIfNull(project.getRepayment()));

            huankuantxtTv.setText(project.huankuantxt);

            minpriceTv.setText(project.getMinprice() + project.getMinpricetxt());

            // The project-type badge shows only when quanstatus is "1", with its image loaded from
            // quanpic.
            if ("1".equals(project.quanstatus)) {
                projectTypeIv.setVisibility(View.VISIBLE);
                ImageHelper.displayImage(project.getQuanpic(), projectTypeIv);
            } else {
                projectTypeIv.setVisibility(View.GONE);
            }

            // When slcss is "8", keyongTv shows fubiaotit instead of the account balance and
            // hongbaoTv is left unchanged; refreshBalance makes the same choice again.
            if ("8".equals(project.slcss)) {
                keyongTv.setVisibility(View.VISIBLE);
                keyongTv.setText(FormatUtil.highlightRed("", project.fubiaotit));
            } else {
                hongbaoTv.setText(project.hongbaotxt);
            }

            tabLayout.bindProject(project);

            // isBidAllowed can pop a new-user or old-user notice dialog while deciding, so every
            // detail load may show one.
            bidBt.setEnabled(isBidAllowed());
            finishIv.setVisibility(View.GONE);
            bidBt.setText(StringUtil.isNotEmpty(project.getStatustxt()) ?
                    project.getStatustxt() : "投标");
            setOnClickListener(R.id.bidBt);

            refreshBalance();
        }
    }

    /**
     * Bidding needs status "1". newuser "1" bars users that CommonPrefs flags as new, and "2" bars
     * users not flagged as new, each with a notice dialog. Any other newuser value allows
     * everyone, e.g. status "1" with newuser "3" returns true. project must be non-null.
     */
    final boolean isBidAllowed() {
        if ("1".equals(project.getStatus())) {
            //新用户标示：1 老用户  2 新用户
            if ("1".equals(project.getNewuser())) {// 仅老用户
                if (CommonPrefs.getInstance().isCurrentUserStatus()) {// 用户为新用户
                    DialogUtil.showMessageDialog(this, MyApplication.newUserNotice);
                    return false;
                }
            } else if ("2".equals(project.getNewuser())) {
                if (!CommonPrefs.getInstance().isCurrentUserStatus()) {// 用户为老用户
                    DialogUtil.showMessageDialog(this, MyApplication.oldUserNotice);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Null until KeyongHandler stores a balance; refreshBalance requests none for projects whose
     * slcss is "8".
     */
    String keyong;

    // 刷新用户信息
    private void refreshBalance() {
        // With project still null, this takes the balance branch.
        if (project != null && "8".equals(project.slcss)) {
            keyongTv.setVisibility(View.VISIBLE);
            keyongTv.setText(FormatUtil.highlightRed("", project.fubiaotit));
        } else {// 显示账户余额
            // Logged-out users get no balance line. Logged-in users see a placeholder until
            // KeyongHandler replaces it.
            if (CookiePrefs.getInstance().isLoggedIn()) {
                keyongTv.setVisibility(View.VISIBLE);
                keyongTv.setText("账户余额：查询中...");
                // 获取可用余额
                Api.getUserInfo(new RequestParams(), new KeyongHandler(this, context));
            } else {
                keyongTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * RefreshStartTask runs 500 ms later on the thread that creates this Handler.
     */
    final void startRefresh() {
        new Handler().postDelayed(new RefreshStartTask(this), 500);
    }

    /**
     * A snapshot of the trimmed amount, taken by validateBid. BidAmountCheckHandler compares and
     * forwards this value rather than the live field, so later edits do not change a pending
     * check.
     */
    String amountStr;
    /**
     * The amount must be non-blank and non-zero, at least minprice with "元" stripped, and above
     * minprice by a multiple of 100. With minprice "100元", 100, 200 and 1100 pass and 150 fails.
     * The amount reads as a double, so any length of digits passes through to the checks.
     */
    protected void validateBid() {
        amountStr = amountEt.getText().toString().trim();
        // The short-circuit order keeps Double.valueOf from parsing blank input.
        if (StringUtil.isBlank(amountStr) || "0".equals(amountStr)
                || Double.valueOf(amountStr) == 0) {
            DialogUtil.showMessageDialog(this, "投资金额不能为0，且大于 "
                    + project.getMinprice().replace("元", ""));

        } else if (Double.valueOf(amountStr) < Integer.valueOf(
                project.getMinprice().replace("元", ""))) {
            DialogUtil.showMessageDialog(this, "投资金额需大于 "
                    + project.getMinprice().replace("元", "") + "元");
        } else if ((Double.valueOf(amountStr) - Integer.valueOf(
                project.getMinprice().replace("元", ""))) % 100 != 0) {
            DialogUtil.showMessageDialog(this, "投标金额必须为 100的整数倍");
        } else {// 校验金额
            // Only prid is sent. The reply supplies balance and maxprice, and
            // BidAmountCheckHandler compares the amount against them on the client.
            RequestParams params = new RequestParams();
            params.put("prid", project.getPrid());

            DialogUtil.showProgressDialog(context, "计算投资金额...");
            Api.getProtoUInfo(params, new BidAmountCheckHandler(this, context));
        }
    }

    /**
     * Acts only while a pull refresh is showing, so dialog loads from onCreate and onResume pass
     * through untouched; the header closes 500 ms later.
     */
    protected void finishRefresh() {
        if (scrollView != null && scrollView.isRefreshing()) {
            new Handler().postDelayed(new RefreshCompleteTask(this), 500);
        }
    }

    /**
     * Logged in, the real-name query starts and IdentityCheckHandler continues to validateBid.
     * Logged out, the registration screen opens and needRefreshOnResume makes onResume refresh the
     * balance and user status on return.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bidBt:
                if (CookiePrefs.getInstance().isLoggedIn()) {
                    // 实名认证
                    DialogUtil.showProgressDialog(this, "查询实名状态...");
                    Api.verify(new RequestParams(), new IdentityCheckHandler(this, context, false));
                } else {
                    startActivity(RegisterPhoneActivity.class);
                    needRefreshOnResume = true;
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_pro_detail);

        // projectId must be read before loadDetail, which sends it.
        projectId = getIntent().getStringExtra("projectId");

        initViews();

        loadDetail(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This block and the one below are independent; each flag is cleared before acting, so
        // each trigger reloads only once.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            refreshBalance();
            // 查询用户是否为新用户
            Api.getNewStatus(new RequestParams(), new UserStatusHandler(this, this, false));
        }
        
        if (MyApplication.projectDetailChanged) {
            MyApplication.projectDetailChanged = false;
            // fillProjectData already calls refreshBalance once the reply arrives; this direct
            // call updates the balance without waiting for it.
            loadDetail(true);
            refreshBalance();
        }
    }
}
