/*
 * Passes the indicator's last-page slide to GuideActivity.exitGuide, which ends the guide.
 */
package com.zentania.ui.start;

import com.zentania.view.indicator.CirclePageIndicator.LastPageSlidingListener;

public class GuideLastPageListener implements LastPageSlidingListener {
  final GuideActivity activity;

  public GuideLastPageListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLastPageSliding() {
    activity.exitGuide();
  }
}
