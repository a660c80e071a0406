package com.zentania.ui.more.my;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayPickListener
    implements DatePickerDialog.OnDateSetListener
{

    final MyInfoActivity activity;

    BirthdayPickListener(MyInfoActivity myinfoactivity)
    {
        super();
        activity = myinfoactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day)
    {
        // month is zero-based
        activity.info.setBirthday((new StringBuilder(String.valueOf(year))).append("-").append(month + 1).append("-").append(day).toString());
        activity.dirty = true;
        activity.refreshViews();
    }
}
