/*
 * Invite-code screen. onCreate loads the share configuration with showDialog false;
 * ShareInfoHandler receives that flag. showShareDialog opens the platform grid only once shareInfo
 * is set; otherwise it loads the configuration again with showDialog true. A long press on the
 * code view is handled by InviteCodeLongClickListener.
 */
package com.zentania.ui.more.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Share;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

@SuppressLint("NewApi")
public class MyInviteCodeActivity extends BaseActivity {

	ClipboardManager textClipboard;
	android.content.ClipboardManager clipboardService;
	Share shareInfo;
	String inviteCode;

	TextView inviteCodeView;

	/**
	 * A progress dialog is shown before each request, both at startup and on a retry from
	 * showShareDialog.
	 */
	private void loadShareInfo(boolean showDialog) {

		DialogUtil.showProgressDialog(context, "加载中...");

		Api.getShareConfig(true, new RequestParams(), new ShareInfoHandler(this,
				context, showDialog));

	}

	private void initViews() {
		setTitle("返回", "邀请码");

		inviteCodeView = (TextView) findViewById(R.id.inviteTv);
		inviteCodeView.setOnLongClickListener(new InviteCodeLongClickListener(
				this));

		setOnClickListener(R.id.confirmTv// 邀请好友
		);
	}

	/**
	 * The shown dialog is passed to both the grid item listener and the cancel listener, so either
	 * can close it.
	 */
	public void showShareDialog() {
		if (shareInfo == null) {

			loadShareInfo(true);

		} else {
			View v = View.inflate(context, R.layout.share_gridview, null);

			GridView myGridView = (GridView) v.findViewById(R.id.myGridView);
			TextView cancelTv = (TextView) v.findViewById(R.id.cancelTv);

			// ShareGridAdapter receives this activity for the platform grid's items.
			myGridView.setAdapter(new ShareGridAdapter(this));

			final Dialog mDialog = DialogUtil.showContentDialog(this, v);

			myGridView.setOnItemClickListener(new SharePlatformClickListener(
					this, mDialog));

			cancelTv.setOnClickListener(new DismissDialogClickListener(this,
					mDialog));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmTv:
			showShareDialog();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invite);
		initViews();

		this.loadShareInfo(false);
	}

}
