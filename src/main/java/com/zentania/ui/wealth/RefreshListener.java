/*
 * Runs on each pull-to-refresh. User info is requested at once and the message list 300 ms later
 * through RequestMessagesTask; UserInfoHandler ends the refresh animation.
 */
package com.zentania.ui.wealth;

import android.os.Handler;
import android.widget.ScrollView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ScrollView> {
  final WealthFragment fragment;

  RefreshListener(WealthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
    // 重新获取用户数据
    fragment.requestUserInfo();
    // 重新获取未读消息数据
    new Handler().postDelayed(new RequestMessagesTask(this), 300);
  }
}
