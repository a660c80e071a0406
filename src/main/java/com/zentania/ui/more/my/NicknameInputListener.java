/*
 * Takes the text returned by an input screen as the new nickname and stores it as given. It then
 * sets the activity's dirty flag and redraws the views.
 */
package com.zentania.ui.more.my;

import com.zentania.ui.base.InputActivity.OnResultListener;

class NicknameInputListener
    implements OnResultListener
{

    final MyInfoActivity activity;

    NicknameInputListener(MyInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onInput(String text)
    {
        activity.info.setNickname(text);
        activity.dirty = true;
        activity.refreshViews();
    }
}
