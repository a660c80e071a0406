/*
 * Shows one tender record in detail. onCreate reads the id passed in the "DealId" extra, finds the
 * text views, then asks the server for the record while a progress dialog is up.
 * DealDetailCallback stores the parsed Deal in the deal field and calls bindData to fill the
 * screen.
 */
package com.zentania.ui.wealth.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Deal;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 投标交易记录详情
 */
public class DealDetailActivity extends BaseActivity {
	private String dealId;
	/**
	 * Package-private so DealDetailCallback can set it before calling bindData; it stays null
	 * until a reply with code "0" arrives.
	 */
	Deal deal;
	
	TextView projectNameView;
	TextView amountView;
	TextView userfitView;
	TextView timeView;
	
	TextView statusView;
	TextView payTypeView;
	TextView orderNoView;
	TextView remarkAView;
	TextView remarkBView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_deal_detail);
		
		dealId = getIntent().getStringExtra("DealId");
		
		// The views must be found before loadDeal, because a reply makes bindData write into them.
		initViews();
		loadDeal();
	}

	private void initViews() {
		setTitle("返回", "投标交易详情");
		
		projectNameView = (TextView)findViewById(R.id.projectNameTv);
		amountView = (TextView)findViewById(R.id.amountTv);
		userfitView = (TextView)findViewById(R.id.userfitTv);
		timeView = (TextView)findViewById(R.id.timeTv);
		
		statusView = (TextView)findViewById(R.id.statusTv);
		payTypeView = (TextView)findViewById(R.id.payTypeTv);
		orderNoView = (TextView)findViewById(R.id.orderNoTv);
		remarkAView = (TextView)findViewById(R.id.beizhuaTv);
		remarkBView = (TextView)findViewById(R.id.beizhubTv);
	}
	
	private void loadDeal() {
		RequestParams params = new RequestParams();
		// The id goes to the server under the key "teid"; it is the same value
		// DealDetailClickListener puts in the extra.
		params.put("teid", dealId);
		
		DialogUtil.showProgressDialog(context, "加载中...");
		Api.getTenderingDetail(params, new DealDetailCallback(this, context));
	}
	
	protected void bindData() {
		// With no record loaded, the views keep whatever the layout shows.
		if (deal != null) {
			projectNameView.setText(deal.getProjectname());
			amountView.setText(deal.getAmount() + "元");
			userfitView.setText(deal.userfit);
			timeView.setText(deal.getAddtime());
			
			orderNoView.setText(deal.getOrderno());
			payTypeView.setText(deal.getPaytypetxt());
			statusView.setText(deal.getStatustxt());
			remarkAView.setText(deal.getBeizhu_a());
			remarkBView.setText(deal.getBeizhu_b());
			
			// The first remark's row is hidden when that remark is blank; the second remark's row
			// is left as the layout sets it.
			findView(R.id.beizhuaLL).setVisibility(StringUtil.isBlank(deal.getBeizhu_a()) ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
