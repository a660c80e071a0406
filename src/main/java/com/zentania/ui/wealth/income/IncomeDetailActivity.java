/*
 * Shows one income record. onCreate reads the "IncomeId" extra and binds the text views;
 * loadDetail then shows a progress dialog and requests the detail, sending that id as "syid".
 * DetailCallback stores the parsed record in income and calls fillData to display it.
 */
package com.zentania.ui.wealth.income;

import android.os.Bundle;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Income;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 收益详情
 * 
 */
public class IncomeDetailActivity extends BaseActivity {
	TextView projectNameView;
	TextView profitView;
	TextView timeView;
	TextView amountView;
	TextView incomeView;
	TextView aboutView;
	
	/**
	 * Set by DetailCallback before it calls fillData; stays null until a response succeeds.
	 */
	Income income;
	private String incomeId;
	
	/**
	 * 加载控件
	 */
	private void bindViews() {
		setTitle("返回", "收益详情");
		projectNameView = (TextView) findViewById(R.id.projectNameTv);
		profitView = (TextView) findViewById(R.id.profitTv);
		timeView = (TextView) findViewById(R.id.timeTv);
		amountView = (TextView) findViewById(R.id.amountTv);
		incomeView = (TextView) findViewById(R.id.incomeTv);
		aboutView = (TextView) findViewById(R.id.aboutTv);
	}
	
	/**
	 * 加载收益详情
	 */
	private void loadDetail() {
		RequestParams params = new RequestParams();
		params.put("syid", incomeId);
		DialogUtil.showProgressDialog(context, "加载中...");
		Api.getGainDetail(params, new DetailCallback(this, context));
	}

	/**
	 * 显示数据
	 */
	protected void fillData() {
		// A null income leaves the views as laid out.
		if (null != income) {
			projectNameView.setText("产品名称：" + income.getProjectname());
			profitView.setText(FormatUtil.highlightRed("年化收益：", income.getProfit() + "%"));
			amountView.setText("投资本金：" + income.getCorpus() + "元");
			// The label joins the record's add time with the income label, and the amount gets a 元
			// suffix, e.g. amount 1.20 shows "1.20元".
			incomeView.setText(FormatUtil.highlightRed(income.getAddtime() + "收益：", income.getAmount() + "元"));
			aboutView.setText(income.getJishuantxt());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_income_detail);
		// Read before loadDetail, which sends it; a missing extra gives null.
		incomeId = getIntent().getStringExtra("IncomeId");
		bindViews();
		loadDetail();
	}
	
}
