/*
 * Switches the activity's tab to the chosen position and sets topSwitchBar to match.
 * YesSwitchBarListener does the same for middleSwitchBar.
 */
package com.zentania.ui.invest.yes;

import com.zentania.view.SwitchBar;

/**
 * 切换栏选中监听器。
 */
class YesTabSwitchListener implements SwitchBar.OnSelectClickListener {
    final YesActivity activity;

    YesTabSwitchListener(YesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.switchTab(position);
        activity.topSwitchBar.switchStatus(position);
    }
}
