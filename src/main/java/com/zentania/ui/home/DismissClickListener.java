/*
 * Closes the home fragment's dialog when the attached view is clicked, with no other effect.
 */
package com.zentania.ui.home;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment home;
    DismissClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }
    
    @Override
    public void onClick(View v) {
        home.dialog.dismiss();
    }
}
