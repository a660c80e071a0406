package com.zentania.ui.more;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.share.ShareHelper;
import com.zentania.share.util.ShareUtil;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final MoreFragment fragment;
    private final Dialog dialog;

    ShareItemClickListener(MoreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = 0;
        switch (position) {
            case 0:
                // 短信
                ShareUtil.sendSms(fragment.getActivity(), fragment.shareInfo.title + fragment.shareInfo.about + "  " + fragment.shareInfo.shareurl);
                break;
            case 1:
                // 微信好友
                type = 1;
                break;
            case 2:
                // 微信朋友圈
                type = 2;
                break;
            case 3:
                // QQ好友
                type = 3;
                break;
            case 4:
                // 新浪微博
                type = 5;
                break;
            case 5:
                // 腾讯微博
                type = 6;
                break;
        }
        dialog.dismiss();
        ShareHelper.shareByType(fragment.getActivity(), type, fragment.shareInfo.title, fragment.shareInfo.about, fragment.shareInfo.sharepic, fragment.shareInfo.shareurl);
    }
}
