/*
 * Hides the project layout in the host activity while the status strip reports loading, and shows
 * it for every other status that HomeProgress.setStatus reports.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.R;

class ProjectVisibilityListener implements ProgressStatusCallback {
    final HomeFragment fragment;

    ProjectVisibilityListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isLoading) {
        if (isLoading) {
            this.fragment.mActivity.findViewById(R.id.projectLL).setVisibility(View.GONE);
        } else {
            this.fragment.mActivity.findViewById(R.id.projectLL).setVisibility(View.VISIBLE);
        }
    }
}
