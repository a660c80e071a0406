/*
 * Forwards a click on the home progress view to its reload callback, but only when a callback is
 * registered and reloadPending is set.
 */
package com.zentania.ui.home;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {
    final HomeProgress progress;
    ProgressClickListener(HomeProgress homeProgress) {
        this.progress = homeProgress;
    }
    
    @Override
    public void onClick(View v) {
        if (null != progress.reloadListener 
                && progress.reloadPending) {
        	progress.reloadListener.onProgressClick();
        }
    }
}
