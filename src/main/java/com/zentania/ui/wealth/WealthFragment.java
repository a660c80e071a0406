package com.zentania.ui.wealth;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.NewUserInfo;
import com.zentania.common.FormatUtil;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.BaseFragment;
import com.zentania.ui.more.coupon.CouponTabActivity;
import com.zentania.ui.wealth.asset.AssetActivity;
import com.zentania.ui.wealth.asset.BalanceActivity;
import com.zentania.ui.wealth.detail.DetailIndexActivity;
import com.zentania.ui.wealth.income.HistoryIncomeActivity;
import com.zentania.ui.wealth.income.TodayIncomeActivity;
import com.zentania.view.TitleBar;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;

/**
 * Wealth tab: income and asset totals from the user-info request, plus an unread-message count in
 * the title bar.
 */
public class WealthFragment extends BaseFragment {

  NewUserInfo userInfo;

  PullToRefreshScrollView refreshView;

  private ScrollView scrollView;

  private TextView todayIncomeLabel;
  private TextView todayIncomeText;
  private TextView totalText;
  private TextView historyIncomeText;
  private TextView assetText;
  private TextView balanceText;

  private void initViews() {
    // The lookups go through the activity, so they need this fragment's view already attached.
    // That is why this runs from onActivityCreated.
    titleBar = (TitleBar) mActivity.findViewById(R.id.wealthTitleBar);
    titleBar.setTitle("财富");
    titleBar.setTitleMenuRight(R.drawable.test10, new MessageClickListener(this));
    titleBar.setTitleMenuLeft("邀", new InviteClickListener(this));

    refreshView = (PullToRefreshScrollView) mActivity.findViewById(R.id.ptrSv);
    scrollView = refreshView.getRefreshableView();
    registerForContextMenu(scrollView);
    // Pull-down refresh only.
    refreshView.setMode(Mode.PULL_FROM_START);
    refreshView.setOnRefreshListener(new RefreshListener(this));

    // 收益部分
    todayIncomeLabel = (TextView) mActivity.findViewById(R.id.nowIncomeLabel);
    todayIncomeText = (TextView) mActivity.findViewById(R.id.nowIncomeTv);
    totalText = (TextView) mActivity.findViewById(R.id.totalTv);
    historyIncomeText = (TextView) mActivity.findViewById(R.id.historyIncomeTv);

    // 资产部分
    assetText = (TextView) mActivity.findViewById(R.id.assetTv);
    balanceText = (TextView) mActivity.findViewById(R.id.balanceTv);

    // 收益
    setOnClickListener(R.id.nowIncomeLL, R.id.historyIncomeLL);
    // 资产
    setOnClickListener(R.id.assetLL, R.id.balanceLL, R.id.rechargeLL, R.id.depositLL);
    // Every id passed here needs a case in onClick, or its click does nothing.
    setOnClickListener(R.id.detailLL, R.id.hongbaoLL);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
    // 今日收益
      case R.id.nowIncomeLL:
        startActivity(TodayIncomeActivity.class);
        break;
      // 历史收益
      case R.id.historyIncomeLL:
        startActivity(HistoryIncomeActivity.class);
        break;
      // 资产
      case R.id.assetLL:
        startActivity(AssetActivity.class);
        break;
      // 账户余额
      case R.id.balanceLL:
        startActivity(BalanceActivity.class);
        break;
      // 充值
      case R.id.rechargeLL:
        ((BaseActivity) mActivity).checkUserCash(new RechargeCashCallback(this));
        break;
      // 提现
      case R.id.depositLL:
        ((BaseActivity) mActivity).checkUserCash(new DepositCashCallback(this));
        break;
      // 投资明细
      case R.id.detailLL:
        startActivity(DetailIndexActivity.class);
        break;
      // 红包
      case R.id.hongbaoLL:
        startActivity(CouponTabActivity.class);
        break;
      default:
        break;
    }
  }

  final void updateViews() {

    // Before any data arrives, the views keep their layout text.
    if (userInfo != null) {
      // 收益部分
      todayIncomeLabel.setText(userInfo.jinrisouyistr);
      todayIncomeText.setText(FormatUtil.formatMoney(userInfo.jinrishouyi));
      historyIncomeText.setText(FormatUtil.formatMoney(userInfo.gainaccount));
      totalText.setText(FormatUtil.formatMoney(userInfo.zongzichan));

      // 资产部分
      // 持有资产
      assetText.setText(FormatUtil.formatMoney(userInfo.chiyou));
      // 账户余额
      balanceText.setText(FormatUtil.formatMoney(userInfo.amountaccount));
    }
  }

  final void requestUserInfo() {
    RequestParams params = new RequestParams();
    Api.getNewUserInfo(params, new UserInfoHandler(this, mActivity));
  }

  private void scheduleLoad() {
    // Shows the refresh state 800 ms later on the current thread's looper.
    new Handler().postDelayed(new RefreshStartTask(this), 800);
  }

  final void finishRefresh() {
    // Does nothing unless a refresh is showing. The 500 ms delay keeps the animation from ending
    // abruptly.
    if (refreshView != null && refreshView.isRefreshing()) {
      // 延迟结束刷新动画
      new Handler().postDelayed(new RefreshCompleteTask(this), 500);
    }
  }

  protected void requestMessages() {
    RequestParams params = new RequestParams();
    params.put("startpage", "1");
    // One page of up to 10000 items, so a single call covers every message for the unread count.
    params.put("pagecount", "10000");
    Api.getInfoList(params, new MessageListHandler(this, mActivity, false));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    // 加载动画
    scheduleLoad();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_wealth, container, false);
  }

  @Override
  public void onFragmentResume() {
    // Uses scrollView, so this needs initViews to have run.
    scrollView.fullScroll(ScrollView.FOCUS_UP);
    // Reloads only while no user info has loaded yet.
    if (userInfo == null && refreshView != null) {
      scheduleLoad();
    }
    // 更新消息数量显示
    if (titleBar != null) {
      int num = CachePrefs.getInstance().getReadedNum(CookiePrefs.getInstance().getUid());
      titleBar.setTitleNum(num);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // 需要刷新时重新加载数据
    if (MyApplication.needRefreshWealth) {
      // The flag is cleared before loading, so one request for a refresh gives one reload.
      MyApplication.needRefreshWealth = false;
      scheduleLoad();
    }

    if (titleBar != null) {
      int num = CachePrefs.getInstance().getReadedNum(CookiePrefs.getInstance().getUid());
      titleBar.setTitleNum(num);
    }
  }
}
