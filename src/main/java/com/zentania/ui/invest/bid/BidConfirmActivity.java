/*
 * Shows the confirmation screen for bidding a given amount on a project, lets the user pick a
 * coupon and a red envelope (hongbao), and submits the bid. onCreate reads the project, amount,
 * remaining amount and balance from the intent, derives the coupon mode from the project, and
 * quietly preloads coupons and the balance. On confirm, payAmount is computed as the amount minus
 * the chosen coupon and hongbao amounts, and the selection is validated. A fresh balance query
 * then runs, whose UserInfoCallback calls checkBalance, which either submits the bid or offers a
 * recharge. The listeners and callbacks in this package write straight into the package-visible
 * fields, so onCreate must set the ids and amounts to "0" before any click arrives.
 */
package com.zentania.ui.invest.bid;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Coupon;
import com.zentania.bean.Hongbao;
import com.zentania.bean.PlanAndPro;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.WebActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class BidConfirmActivity extends BaseActivity {

	/**
	 * Project read from the "project" extra; its prid, quanstatus, slcss, link and display fields
	 * drive this page.
	 */
	PlanAndPro plan;
	/**
	 * Remaining amount string from the "shenyuStr" extra, shown formatted in fillProjectInfo.
	 */
	private String remainAmount;
	/**
	 * Bid amount from the "amountStr" extra; onClick parses it with Integer.valueOf, so it must be
	 * a whole number.
	 */
	private String amount;
	private TextView projectNameView;
	private TextView timeLimitView;
	private TextView profitView;
	private TextView remainView;
	private TextView amountView;
	private TextView confirmButton;
	private View moneyLayout;
	private View selectLayout;
	TextView couponText;
	private View hongbaoLayout;
	TextView hongbaoText;
	/**
	 * Starts as the "keyong" extra and is overwritten by UserInfoCallback on every successful
	 * balance query.
	 */
	String usableBalance;
	/**
	 * Only passed on to BidResultActivity as the "about" extra.
	 */
	String aboutText;
	/**
	 * Stays null until the first coupon list response; CouponClickListener uses null to decide
	 * between loading and showing the dialog.
	 */
	ArrayList<Coupon> coupons;
	ArrayList<Hongbao> hongbaos;
	/**
	 * Coupon mode from getCouponMode (0 to 3), also sent as "biaotype" when loading coupons.
	 */
	private int biaoType = 0;
	private boolean couponRequired = false;//资金券标：必须选择优惠券
	/**
	 * True for any nonzero mode; it shows the coupon row and enables the amount-versus-coupon
	 * check in onClick.
	 */
	private boolean couponSelectable = false;
	/**
	 * For the four selection fields, "0" means nothing chosen; the amounts are whole-number
	 * strings subtracted in onClick, and the ids are sent as quanid and baoid.
	 */
	String hongbaoAmount;
	String couponAmount;
	String hongbaoId;
	String couponId;
	/**
	 * Example: amount "1000", coupon "50" and hongbao "20" give 930.
	 */
	private int payAmount;// 跟据金额自动计算
	/**
	 * 需要刷新可用余额
	 */
	boolean needRefresh = false;

	/**
	 * When showDialog is true (the user pressed confirm), a progress dialog is shown and the
	 * callback runs checkBalance after success; when false, the balance is only refreshed. The
	 * handler's showError flag is the inverse of showDialog.
	 */
	private void queryBalance(boolean showDialog) {
		if (showDialog) {
			DialogUtil.showProgressDialog(context, "查询可用余额...");
		}
		Api.getUserInfo(new RequestParams(),
			new UserInfoCallback(this, context, !showDialog, showDialog));
	}
	
	/**
	 * Asks for page 1 with a page size of 10000 so the whole list arrives in one response;
	 * showResult opens the dialog once it arrives.
	 */
	final void loadCoupons(boolean showResult) {
		RequestParams params = new RequestParams();
		params.put("startpage", "1");
		params.put("pagecount", "10000");
		params.put("biaotype", biaoType+"");
		Api.getCouponConfirm(params, new CouponListCallback(this, context, showResult));
	}

	/**
	 * Unlike coupons, the hongbao list is filtered by the project id and the bid amount.
	 */
	final void loadHongbaos(boolean showResult) {
		RequestParams params = new RequestParams();
		params.put("startpage", "1");
		params.put("pagecount", "10000");
		params.put("prid", plan.prid);
		params.put("amount", amount);
		Api.getRedEnvelope(params, new HongbaoListCallback(this, context, showResult));
	}

	private void initViews() {
		setTitle("返回", "我要投标");
		setTitleRight("协议");

		projectNameView = (TextView) findViewById(R.id.projectNameTv);
		timeLimitView = (TextView) findViewById(R.id.timelimitTv);
		profitView = (TextView) findViewById(R.id.profitTv);
		remainView = (TextView) findViewById(R.id.shengyueduTv);
		amountView = (TextView) findView(R.id.amountTv);
		confirmButton = (TextView) findViewById(R.id.confirmBt);
		setOnClickListener(R.id.confirmBt);

		//优惠券
		moneyLayout = findViewById(R.id.moneyLL);
		selectLayout = findViewById(R.id.selectLL);
		couponText = (TextView) findViewById(R.id.selectTv);
		// Kept hidden here; onCreate shows it only when couponSelectable.
		selectLayout.setVisibility(View.GONE);
		selectLayout.setOnClickListener(new CouponClickListener(this));

		//红包
		hongbaoLayout = findViewById(R.id.hongbaoLL);
		hongbaoText = (TextView) findViewById(R.id.hongbaoTv);
		// onCreate makes this row visible again unless a coupon is required.
		hongbaoLayout.setVisibility(View.GONE);
		hongbaoLayout.setOnClickListener(new HongbaoClickListener(this));
	}

	private void fillProjectInfo() {
		projectNameView.setText(plan.getProjectname() + plan.projectno + "（" + plan.repayment + "）");
		timeLimitView.setText(plan.getTimetit() + "：" + plan.getTimetitstr());
		String jyj = "";
		// The bonus rate is appended only when non-empty and not "0"; for example, profit "8" with
		// tequanfit "1.5" shows "8+1.5%".
		if (StringUtil.isNotEmpty(plan.getTequanfit()) && !"0".equals(plan.getTequanfit()))
		{
			jyj = "+" + plan.getTequanfit();
		}
		String profit = plan.profittxt + "：" + plan.getProfit() + jyj + "%";
		profitView.setText(profit);
		remainView.setText(plan.shengyutxt + "：" + FormatUtil.formatThousands(remainAmount) + "元");
		amountView.setText(FormatUtil.formatThousands(amount) + "元");
	}

	/**
	 * usableBalance must be a numeric string. A balance exactly equal to payAmount counts as
	 * enough.
	 */
	final void checkBalance() {
		//可用余额-优惠-红包-优惠劵=负数：提示充值，否则发投标
		Float shynum = Float.valueOf(usableBalance) - payAmount;
		// Example: a balance of "900" against a payAmount of 930 gives -30, so the recharge dialog
		// appears instead of the bid.
		boolean balanceEnough = shynum < 0 ? false : true;
		if (!balanceEnough) {
			DialogUtil.showConfirmDialog(this, "当前可用余额不足，请充值", new CashCheckDialogListener(this));
		} else {
			submitInvest();
		}
	}

	/**
	 * Sends the full amount, not payAmount, plus the chosen coupon and hongbao ids ("0" when
	 * none); InvestResponseHandler dismisses the progress dialog.
	 */
	private void submitInvest() {
		RequestParams params = new RequestParams();
		params.put("prid", plan.getPrid());
		params.put("amount", amount);
		params.put("quanid", couponId);
		params.put("baoid", hongbaoId);

		DialogUtil.showProgressDialog(this, "正在投标...");
		Api.addSubProject(params, new InvestResponseHandler(this, context));
	}

	/**
	 * 根据标的 quanstatus 和 slcss 计算赠券模式，开关关闭时为 0
	 */
	public int getCouponMode() {
		// Trace: quanstatus "1" gives 3, "0" gives 2, and "9" or any other value leaves 0.
		int couponMode = 0;
		if (AppConfig.isUpdateEnabled) {
			if (!"9".equals(plan.quanstatus)) {
				if ("1".equals(plan.quanstatus))
					couponMode = 3;
				else if ("0".equals(plan.quanstatus))
					couponMode = 2;
			}

			// Checked after quanstatus, so slcss "8" overrides the result with mode 1, the
			// coupon-required mode.
			if ("8".equals(plan.slcss))
				couponMode = 1;
		}

		return couponMode;
	}

	protected void showCouponDialog() {
		if (coupons.size() == 0) {
			showToast("没有可用的赠券");
			return;
		}
		// Entry 0 is "no coupon", so dialog index i maps to coupons.get(i - 1);
		// CouponChoiceListener relies on this offset.
		String[] items = new String[coupons.size() + 1];
		for (int i = 0; i < coupons.size() + 1; i++) {
			if (i == 0) {
				items[0] = "不使用赠券";
			} else {
				items[i] = coupons.get(i - 1).newtitle;
			}
		}
		DialogUtil.showListDialog(context, items, new CouponChoiceListener(this, items));
	}

	protected void showHongbaoDialog() {
		if (hongbaos.size() == 0) {
			showToast("没有可用红包");
			return;
		}
		// Same layout as the coupon list: index 0 is "no hongbao" and index i maps to
		// hongbaos.get(i - 1).
		String[] items = new String[hongbaos.size() + 1];
		for (int i = 0; i < hongbaos.size() + 1; i++) {
			if (i == 0) {
				items[0] = "不使用红包";
			} else {
				items[i] = hongbaos.get(i - 1).newtitle;
			}
		}
		DialogUtil.showListDialog(context, items, new HongbaoChoiceListener(this, items));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.confirmBt:	
				// Computed from the current selection each time confirm is pressed, before
				// validation, so checkBalance always sees the latest choice.
				payAmount = Integer.valueOf(amount).intValue() - Integer.valueOf(couponAmount).intValue()
					- Integer.valueOf(hongbaoAmount).intValue();
				// In mode 1 a coupon is mandatory; id "0" means none was picked.
				if (couponRequired) {
					if ("0".equals(couponId)) {
						DialogUtil.showMessageDialog(this, "请选择优惠券");return;
					}
				}
				// For example, a bid of 100 with a coupon worth 200 is rejected.
				if (couponSelectable && !"0".equals(couponId) 
					&& Integer.valueOf(amount).intValue() < Integer.valueOf(couponAmount).intValue()) {
						DialogUtil.showMessageDialog(this, "投资金额必须大于或等于券金额");return;
				}
				// The usable balance is read again and checked against payAmount before submitting.
				queryBalance(true);
				break;
			// The title's right-hand button opens the project's agreement link.
			case R.id.titleRightTv:
				WebActivity.launch(context, "协议", plan.getLinkurl());
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_invest_bid);

		remainAmount = getIntent().getStringExtra("shenyuStr");
		plan = (PlanAndPro) getIntent().getSerializableExtra("project");
		amount = getIntent().getStringExtra("amountStr");
		usableBalance = getIntent().getStringExtra("keyong");
		aboutText = getIntent().getStringExtra("about");
		initViews();
		fillProjectInfo();
		// getCouponMode reads plan, so it has to run after the extras are read.
		biaoType = getCouponMode();
		couponRequired = biaoType == 1;
		couponSelectable = biaoType != 0;
		couponAmount = "0";
		hongbaoAmount = "0";
		couponId = "0";
		hongbaoId = "0";
		// In coupon-required mode, the money and hongbao rows are hidden and only the coupon row
		// remains.
		moneyLayout.setVisibility(couponRequired ? View.GONE : View.VISIBLE);
		hongbaoLayout.setVisibility(couponRequired ? View.GONE : View.VISIBLE);
		if (couponSelectable) {
			selectLayout.setVisibility(View.VISIBLE);
			// Silent preload so the first tap can show the dialog at once; with showResult false,
			// errors show no toast.
			loadCoupons(false);
		} else {
			selectLayout.setVisibility(View.GONE);
		}
		
		// Replaces the balance passed in the intent with a fresh value without checking it.
		queryBalance(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is set just before the recharge screen opens and cleared after a successful
		// refresh, so returning from recharge reloads the balance once.
		if (needRefresh) {
			queryBalance(false);
		}
	}
	
}
