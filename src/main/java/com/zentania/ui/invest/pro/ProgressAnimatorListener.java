/*
 * Pins the circle's value around the progress animation: start and repeat set it to 0, and end and
 * cancel set the target given at construction. ProDetailActivity removes listeners before
 * cancelling an old animator, so a cancelled load cannot overwrite the newer target.
 */
package com.zentania.ui.invest.pro;

import android.animation.Animator;

class ProgressAnimatorListener implements Animator.AnimatorListener {

    final ProDetailActivity activity;
	private final int progress;

	ProgressAnimatorListener(ProDetailActivity activity, int progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
		activity.circleProgress.setProgress(progress);
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		activity.circleProgress.setProgress(progress);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		activity.circleProgress.setProgress(0);
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		activity.circleProgress.setProgress(0);
	}

}
