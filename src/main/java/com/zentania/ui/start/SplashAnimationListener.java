/*
 * Reacts only to the end of the splash fade. It calls StartActivity.goNext unless a forced update
 * was detected; in that case the update dialog's listener decides what happens next.
 */
package com.zentania.ui.start;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
  final StartActivity activity;

  SplashAnimationListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // 若需要强制更新则不进行下一步
    if (!activity.forceUpdate) {
      activity.goNext();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    // do nothing
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // do nothing
  }
}
