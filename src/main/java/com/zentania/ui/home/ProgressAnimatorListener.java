/*
 * Keeps the home donut progress in step with an animation's lifecycle. It resets the value to 0
 * when the animation starts or repeats, and sets the stored target when it ends or is cancelled.
 */
package com.zentania.ui.home;

import android.animation.Animator;

class ProgressAnimatorListener implements Animator.AnimatorListener {
    private final int progress;
	final HomeFragment home;
    ProgressAnimatorListener(HomeFragment homeFragment, int progress) {
		this.home = homeFragment;
        this.progress = progress;
    }

    /**
     * A cancel still lands on the target, so an interrupted animation does not leave the ring at a
     * partial value.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    	home.donutProgress.setProgress(progress);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    	home.donutProgress.setProgress(progress);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    	home.donutProgress.setProgress(0);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    	home.donutProgress.setProgress(0);
    }
}
