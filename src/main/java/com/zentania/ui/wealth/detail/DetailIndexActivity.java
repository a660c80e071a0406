/*
 * Shows the investment detail menu and opens one of three record screens, chosen by the id of the
 * row that was tapped.
 */
package com.zentania.ui.wealth.detail;

import android.os.Bundle;
import android.view.View;

import com.zentania.R;
import com.zentania.ui.base.BaseActivity;

/**
 * 投资明细：已投项目、充值记录和交易明细的入口
 */
public class DetailIndexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_detail_index);
		setTitle("返回", "投资明细");
		setOnClickListener(R.id.dealLL, R.id.moneyLogLL, R.id.moneyLogExLL);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first so the base activity keeps its own click handling; ids not
		// matched here fall to default and do nothing.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dealLL:
			startActivity(DealTabActivity.class);
			break;
		case R.id.moneyLogLL:
			startActivity(MoneyLogActivity.class);
			break;
		case R.id.moneyLogExLL:
			startActivity(MoneyLogExActivity.class);
			break;
		default:
			break;
		}
	}
}
