/*
 * Copies each animated value into activity.circleProgress on every frame. The Integer cast fits
 * because the animator is built with ObjectAnimator.ofInt.
 */
package com.zentania.ui.invest.pro;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProDetailActivity activity;

    ProgressUpdateListener(ProDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.circleProgress.setProgress((Integer) animation.getAnimatedValue());
    }
}
