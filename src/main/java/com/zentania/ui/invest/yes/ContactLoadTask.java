/*
 * Reads every phone entry from the device contacts on a background thread and fills the activity's
 * friends list with one Friend per entry. It then asks the activity to refresh its views on the
 * main thread.
 */
package com.zentania.ui.invest.yes;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.zentania.bean.Friend;
import com.zentania.common.StringUtil;

/**
 * 读取联系人任务。
 */
class ContactLoadTask extends AsyncTask<Integer, Integer, String> {
    final YesPaySelectActivity activity;

    ContactLoadTask(YesPaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Integer... integers) {
        ContentResolver cr = activity.getContentResolver();
        // Rows come back ordered by the primary sort key. A contact with two numbers gives two
        // rows, so two Friend entries share one contact id.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

        // The list is cleared before the loop, so each run replaces it instead of adding to it.
        activity.friends.clear();

        while (cur.moveToNext()) {

            String phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            if (StringUtil.isNotEmpty(phoneNumber)) {
                // Strips whitespace, every "+86" and every hyphen, so "+86 12-34 56" becomes
                // "123456". Numbers that fail the isNotEmpty check are kept as they are.
                phoneNumber = phoneNumber.replaceAll("\\s|\\+86|-", "");
            }

            String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

            activity.friends.add(new Friend(id, name, phoneNumber));
        }

        cur.close();
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        onContactsLoaded(s);
    }

    protected void onContactsLoaded(String result) {
        activity.refreshViews();
    }
}
