/*
 * Handles a pick in the pay-result share dialog. It maps the picked position to a share type,
 * closes the dialog, and then shares the activity's title, description, image and URL through
 * ShareHelper.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.share.ShareHelper;
import com.zentania.share.util.ShareUtil;

/**
 * 支付结果分享监听器。
 */
class YesPayResultShareListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    final YesPayResultActivity activity;

    YesPayResultShareListener(YesPayResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 to 3 map to types 1 to 3, position 4 maps to type 5 and position 5 maps to
        // type 6. Type 4 is never chosen, and any other position keeps type 0.
        int type = 0;
        switch (position) {
            case 0: {
                // Position 0 shares plain text with a download link appended, and shareByType
                // below still runs afterwards with type 0.
                ShareUtil.shareText(activity, activity.shareDesc + "点击了下载客户端：http://www.shareapp.example/download.php");
                break;
            }
            case 1: {
                type = 1;
                break;
            }
            case 2: {
                type = 2;
                break;
            }
            case 3: {
                type = 3;
                break;
            }
            case 4: {
                type = 5;
                break;
            }
            case 5: {
                type = 6;
                break;
            }

        }
        dialog.dismiss();
        ShareHelper.shareByType(activity, type, activity.shareTitle, activity.shareDesc, activity.shareImage, activity.shareUrl);
    }
}
