/*
 * Takes the text returned by an input screen and stores it as the profile email without checking
 * it. It then sets the activity's dirty flag and redraws the views so the new value shows.
 */
package com.zentania.ui.more.my;

import com.zentania.ui.base.InputActivity.OnResultListener;

class EmailInputListener
    implements OnResultListener
{

    final MyInfoActivity activity;

    EmailInputListener(MyInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onInput(String text)
    {
        activity.info.setEmail(text);
        activity.dirty = true;
        activity.refreshViews();
    }
}
