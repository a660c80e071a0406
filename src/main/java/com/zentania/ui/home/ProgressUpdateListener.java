/*
 * Copies each animation frame's value onto the home donut progress; the animator must produce
 * Integer values, or the cast fails.
 */
package com.zentania.ui.home;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final HomeFragment home;
    ProgressUpdateListener(HomeFragment homeFragment) {
		this.home = homeFragment;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
    	home.donutProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
    }
}
