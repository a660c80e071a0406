/*
 * Handles the server reply to a profile photo upload. On code "0" it joins the short and long URLs
 * of every returned item, stores them on the activity and the profile info, and saves the profile.
 * Any other code shows the server message as a toast.
 */
package com.zentania.ui.more.my;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class HeadphotoUploadHandler extends ApiResponseHandler
{

    final MyInfoActivity activity;

    HeadphotoUploadHandler(MyInfoActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String message, JSONArray jsonarray)
    {
        if ("0".equals(code))
        {
            StringBuffer shortUrls = new StringBuffer();
            StringBuffer longUrls = new StringBuffer();
            // Both lists are comma-joined in array order, with no trailing comma. For example, two
            // items give "s1,s2" and "l1,l2".
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.optJSONObject(i);
                // opt returns null for a missing key, and StringBuffer.append(Object) then writes
                // the text null into the list.
                shortUrls.append(jsonobject.opt("shorturl"));
                longUrls.append(jsonobject.opt("longurl"));
                if (i != jsonarray.length() - 1)
                {
                    shortUrls.append(",");
                    longUrls.append(",");
                }
            }

            activity.headphoto = shortUrls.toString();
            activity.headphotoUrl = longUrls.toString();
            // The new short URLs must be on info before saveInfo runs, so the saved profile
            // carries them.
            activity.info.setHeadphoto(activity.headphoto);
            activity.saveInfo();
        } else
        {
            activity.showToast(message);
        }
    }
}
