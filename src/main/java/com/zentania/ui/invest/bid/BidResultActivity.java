/*
 * Shows the outcome of a successful bid: the invested amount returned by the server and the about
 * text. It marks the current user as no longer new and raises refresh flags on MyApplication so
 * other screens reload. The cLL row closes this screen. The dLL row and the back key both return
 * to MainActivity with SINGLE_TOP and CLEAR_TOP, so the back key never leads back into the bid
 * flow.
 */
package com.zentania.ui.invest.bid;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.common.FormatUtil;
import com.zentania.prefs.CommonPrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.BaseActivity;

public class BidResultActivity extends BaseActivity {

	private TextView investAmountView;
	private TextView aboutView;
	private String amount;
	private String about;

	/**
	 * CLEAR_TOP removes the activities stacked above an existing MainActivity, and SINGLE_TOP
	 * reuses that instance instead of creating a new one.
	 */
	private void goHome() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
			| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.cLL:
				finish();
				break;
			case R.id.dLL:
				goHome();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_bid_result);

		// Having bid, the user is no longer new.
		CommonPrefs.getInstance().setCurrentUserStatus(false);
		// These flags ask the project detail, home, invest list, wealth and account screens to
		// reload after the bid.
		MyApplication.projectDetailChanged = true;
		MyApplication.needRefreshHome=true;
		MyApplication.needRefreshInvestList=true;
		MyApplication.needRefreshWealth=true;
		MyApplication.needRefreshAccount=true;
		setTitle("返回", "我要投标");
		investAmountView = (TextView) findViewById(R.id.aTv);
		aboutView = (TextView) findViewById(R.id.bTv);
		setOnClickListener(R.id.cLL, R.id.dLL);
		about = getIntent().getStringExtra("about");
		amount = getIntent().getStringExtra("amount");
		// amount is the value from the bid response, not the amount the user typed.
		investAmountView.setText(FormatUtil.formatThousands(amount) + "元");
		// about comes formatted already (BidAmountCheckHandler).
		aboutView.setText(about + "元");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//在结果页面时返回键不返回，统一回到首页
		//在此做拦截
		boolean result = false;
		// Only the down event of the back key is consumed; returning true stops the default
		// finish, so the user lands on the home screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
