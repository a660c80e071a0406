/*
 * Shows the payment outcome passed in by the donation form and offers a share sheet. onCreate
 * reads the success flag, two tip texts and the item id, fills the views, then calls requestAbout
 * without asking for a dialog; the confirm button calls it again, asking for one. requestAbout
 * opens the share sheet directly when shareEnabled is set. Otherwise it fetches share info for the
 * item id behind a progress dialog.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class YesPayResultActivity extends BaseActivity {

	/**
	 * 是否能显示分享
	 */
	boolean shareEnabled;

	// 参数
	private boolean success;

	private String primaryTip;

	private String secondaryTip;

	/**
	 * Start as empty strings, not null.
	 */
	String shareTitle = "";
	String shareImage = "";
	String shareUrl = "";
	String shareDesc = "";

	private String yesId;

	/**
	 * 控件
	 */
	private View loveLayout;
	private TextView primaryTipView;
	private TextView secondaryTipView;

	private void initViews() {
		setTitle("返回", "支付提示");

		loveLayout = findViewById(R.id.loveLL);

		primaryTipView = (TextView) findViewById(R.id.tipsTv01);
		secondaryTipView = (TextView) findViewById(R.id.tipsTv02);

		primaryTipView.setText(primaryTip);
		secondaryTipView.setText(secondaryTip);

		// Only a failed payment makes this area clickable; on success any listener is cleared.
		if (!success) {
			loveLayout.setOnClickListener(new YesPayResultClickListener(this));
		} else {
			loveLayout.setOnClickListener(null);
		}

		setOnClickListener(R.id.confirmBt);
	}

	private void requestAbout(boolean showDialog) {
		// shareEnabled starts false, so the call from onCreate always goes to the server.
		if (shareEnabled) {
			showShareDialog();
		} else {
			RequestParams params = new RequestParams();
			params.put("aboutid", yesId);
			DialogUtil.showProgressDialog(this, "处理中...");
			// showDialog is handed to the callback, so the start-up request and the button tap can
			// be handled differently.
			Api.getShareInfo(params, new YesPayResultQueryCallback(this, context, showDialog));
		}
	}

	final void showShareDialog() {
		View view = View.inflate(this, R.layout.share_gridview, null);
		GridView sharesGridview = (GridView) view.findViewById(R.id.myGridView);
		TextView cancelButton = (TextView) view.findViewById(R.id.cancelTv);

		sharesGridview.setAdapter(new ShareGridAdapter(this));
		Dialog shareDialog = DialogUtil.showContentDialog(this, view);
		sharesGridview.setOnItemClickListener(new YesPayResultShareListener(this, shareDialog));
		cancelButton.setOnClickListener(new YesPayResultDismissListener(this, shareDialog));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirmBt:
			requestAbout(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_payonline_cs_tips);

		// A missing isSuccess extra is read as success.
		success = getIntent().getBooleanExtra("isSuccess", true);
		primaryTip = getIntent().getStringExtra("tips01");
		secondaryTip = getIntent().getStringExtra("tips02");
		yesId = getIntent().getStringExtra("yesid");

		initViews();

		requestAbout(false);
	}

}
