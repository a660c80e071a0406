package com.zentania.ui.home;

import com.zentania.R;

class ProjectVisibilityListener implements LoginResultCallback {
    final HomeFragment fragment;

    ProjectVisibilityListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isLoading) {
        // Hides the project section while HomeProgress reports loading (true) and shows it for
        // every other status.
        if (isLoading) {
            this.fragment.mActivity.findViewById(R.id.projectLL).setVisibility(8);
        } else {
            this.fragment.mActivity.findViewById(R.id.projectLL).setVisibility(0);
        }
    }
}
