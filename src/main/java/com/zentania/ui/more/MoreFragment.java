package com.zentania.ui.more;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Share;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.BaseFragment;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;
import com.zentania.ui.more.other.EventListActivity;
import com.zentania.ui.more.other.HelpExActivity;
import com.zentania.ui.more.other.MessageListActivity;
import com.zentania.update.UpdateManager;
import com.zentania.view.TitleBar;
import com.loopj.android.http.RequestParams;

public class MoreFragment extends BaseFragment {

    ImageView redDot;
    Share shareInfo;

    /**
     * 获取分享配置信息
     */
    private void loadShareInfo(boolean isLoading) {
        if (isLoading) {
            DialogUtil.showProgressDialog(getActivity(), "加载中...");
        }
        Api.getShareConfig(true, new RequestParams(), new ShareInfoHandler(this, getActivity(), isLoading));
    }

    private void initViews() {
        titleBar = (TitleBar) mActivity.findViewById(R.id.moreTitleBar);
        titleBar.setTitle("更多");
        titleBar.setTitleMenuRight(R.drawable.test11, new MoreMyClickListener(this));
        titleBar.setTitleMenuLeft("邀", new MoreInviteClickListener(this));

        redDot = (ImageView) mActivity.findViewById(R.id.redIv);

        // 将上面指定的按钮设置点击事件
        setOnClickListener(R.id.msgLL, R.id.newLL, R.id.helpLL, R.id.codeLL,
                R.id.sharedLL, R.id.atLL, R.id.feedbackLL, R.id.updateLL,
                R.id.aboutLL, R.id.userLayout);
    }

    protected void showShareDialog() {
        if (shareInfo == null) {
            loadShareInfo(true);
        } else {
            View view = View.inflate(getActivity(), R.layout.share_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.myGridView);
            TextView tv = (TextView) view.findViewById(R.id.cancelTv);

            gridView.setAdapter(new ShareAdapter(this));
            final Dialog dialog = DialogUtil.showContentDialog(getActivity(), view);
            gridView.setOnItemClickListener(new ShareItemClickListener(this, dialog));
            tv.setOnClickListener(new ShareCancelListener(this, dialog));
        }
    }

    protected void loadMessages() {
        RequestParams params = new RequestParams();
        params.put("startpage", "1");
        params.put("pagecount", "10000");
        Api.getInfoList(params, new MessageCountHandler(this, mActivity, false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadMessages();
        loadShareInfo(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.msgLL:
            this.startActivity(MessageListActivity.class);
            break;
        case R.id.newLL:
            this.startActivity(EventListActivity.class);
            break;
        case R.id.codeLL:
            if (AppConfig.isLogEnabled) {
                if (CookiePrefs.getInstance().isLoggedIn()) {
                    this.startActivity(MyInviteCodeActivity.class);
                } else {
                    this.startActivity(RegisterPhoneActivity.class);
                }
            }
            break;
        case R.id.sharedLL:
            showShareDialog();
            break;
        case R.id.atLL:
            ((MainActivity) getActivity()).initWeibo();
            break;
        case R.id.feedbackLL:
            if (CookiePrefs.getInstance().isLoggedIn()) {
                this.startActivity(FeedBackActivity.class);
            } else {
                this.startActivity(RegisterPhoneActivity.class);
            }
            break;
        case R.id.updateLL:
            if (UpdateManager.downloading) {
                showToast("更新中...");
            } else {
                showToast("检查更新...");
                ((MainActivity) mActivity).checkUpdate(false);
            }
            break;
        case R.id.helpLL: // 帮助说明
            this.startActivity(HelpExActivity.class);
            break;
        case R.id.aboutLL:
            this.startActivity(AboutActivity.class);
            break;
        case R.id.userLayout:
            if (CookiePrefs.getInstance().isLoggedIn()) {
                this.startActivity(MyActivity.class);
            } else {
                this.startActivity(RegisterPhoneActivity.class);
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_more, container, false);
    }

    @Override
    public void onFragmentResume() {
        if (redDot != null)
            // 判断从来没有点击过消息按钮
            if (CachePrefs.getInstance().getReadedNum(CookiePrefs.getInstance().getUid()) > 0) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (redDot != null)
            // 判断从来没有点击过消息按钮
            if (CachePrefs.getInstance().getReadedNum(CookiePrefs.getInstance().getUid()) > 0) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
    }
}
