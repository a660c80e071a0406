/*
 * Shows the recharge outcome passed by openResultPage: a success or failure logo, the tips text,
 * and a tappable line that opens the phone dialer. Creating it also sets the global payResultShown
 * flag in MyApplication.
 */
package com.zentania.ui.wealth.inout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.ui.base.BaseActivity;

/**
 * 充值结果页面
 */
public class PayOnlineResultActivity extends BaseActivity {

	private ImageView logoImageView;
	private boolean paySuccess;
	private String tips;
	private TextView tipsTextView;
	private TextView phoneTextView;

	private void initViews() {
		setTitle("返回", "支付提示");

		logoImageView = (ImageView) findViewById(R.id.logoIv);
		tipsTextView = (TextView) findViewById(R.id.tipsTv);
		phoneTextView = (TextView) findViewById(R.id.phoneTv);

		logoImageView.setImageResource(paySuccess ? R.drawable.newpay_cgann
				: R.drawable.newpay_sban);
		tipsTextView.setText(tips);
		phoneTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only fills the number into the dialer; the user still has to place
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + "4000000000");
				intent.setData(data);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_payonline_tips);

		// A missing extra defaults to true, so the page shows the success logo unless isSuccess is
		// explicitly false.
		paySuccess = getIntent().getBooleanExtra("isSuccess", true);
		tips = getIntent().getStringExtra("tips");

		initViews();

		MyApplication.payResultShown = true;
	}

}
