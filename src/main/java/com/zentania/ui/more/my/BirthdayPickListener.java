/*
 * Date picker callback for the profile edit screen: it stores the chosen date as the profile
 * birthday, sets the activity's dirty flag and redraws the activity's views.
 */
package com.zentania.ui.more.my;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayPickListener
    implements DatePickerDialog.OnDateSetListener
{

    final MyInfoActivity activity;

    BirthdayPickListener(MyInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * The string is year-month-day with no zero padding. For example, (2020, 2, 5) is stored as
     * "2020-3-5".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // month is zero-based
        activity.info.setBirthday(year + "-" + (month + 1) + "-" + day);
        activity.dirty = true;
        activity.refreshViews();
    }
}
