/*
 * Switches the activity's tab to the chosen position and sets middleSwitchBar to the same
 * position, so that bar stays in step.
 */
package com.zentania.ui.invest.yes;

import com.zentania.view.SwitchBar;

/**
 * 切换栏的选中回调。
 */
class YesSwitchBarListener implements SwitchBar.OnSelectClickListener {
    final YesActivity activity;

    YesSwitchBarListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.switchTab(position);
        activity.middleSwitchBar.switchStatus(position);
    }
}
