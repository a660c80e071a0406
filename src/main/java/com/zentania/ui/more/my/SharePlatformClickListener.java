/*
 * Acts on a tap in the share grid. It turns the grid position into a share type, closes the
 * dialog, and passes that type with the activity's share title, text, picture and link to
 * ShareHelper.
 */
package com.zentania.ui.more.my;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.share.ShareHelper;
import com.zentania.share.util.ShareUtil;

class SharePlatformClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MyInviteCodeActivity activity;
    private final Dialog dialog;

    SharePlatformClickListener(MyInviteCodeActivity activity, Dialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // grid position to share platform type
        int shareType = 0;
        // Positions 1 to 3 keep their number as the type, while 4 and 5 become 5 and 6. Position 0
        // and any other position leave the type at 0.
        switch (position)
        {
        case 0:
            // activity.shareInfo must already be loaded, since every path reads it. The SMS body
            // is the title and about text run together, then two spaces, then the share URL.
            ShareUtil.sendSms(activity, activity.shareInfo.title + activity.shareInfo.about + "  " + activity.shareInfo.shareurl);
            break;
        case 1:
            shareType = 1;
            break;
        case 2:
            shareType = 2;
            break;
        case 3:
            shareType = 3;
            break;
        case 4:
            shareType = 5;
            break;
        case 5:
            shareType = 6;
            break;
        default:
            break;
        }
        // shareByType runs for every position, including 0, with whatever type the switch left.
        dialog.dismiss();
        ShareHelper.shareByType(activity, shareType, activity.shareInfo.title, activity.shareInfo.about, activity.shareInfo.sharepic, activity.shareInfo.shareurl);
    }
}
