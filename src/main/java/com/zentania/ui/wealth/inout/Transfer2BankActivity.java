/*
 * Withdrawal screen. On creation it builds the views, then sends three independent requests for
 * the bank card, the trade password status and the usable coupons; their callbacks write back into
 * this activity's package-visible fields. The take-all and confirm clicks get listeners only after
 * the card reply calls bindData. Confirm checks the amount against the loaded balance and posts
 * the withdrawal with serstatus "0". submitWithdrawConfirmed sends the same fields with serstatus
 * "1" to a different callback.
 */
package com.zentania.ui.wealth.inout;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Coupon;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 提现申请
 */
public class Transfer2BankActivity extends BaseActivity {

	private ImageView logoImageView;
	private TextView idTextView;
	private TextView balanceTextView;
	EditText amountEditText;
	EditText passwordEditText;
	private TextView takeAllTextView;
	private TextView remarkTextView;
	TextView confirmTextView;

	/**
	 * Filled by BankInfoCallback from the first card in the reply; balance is the available amount
	 * as text and is parsed as a float in checkInput.
	 */
	String ubid;
	String picUrl;
	String cardId;
	String balance;
	String remark;
	/**
	 * amount and password are captured by checkInput and then sent by both submit methods.
	 */
	String amount;
	String password;

	View couponLayout;
	TextView couponTextView;
	/**
	 * These defaults mean no coupon. CouponSelectListener overwrites them, and the submit methods
	 * send couponId as quanid.
	 */
	String couponAmount = "0";
	String couponId = "0";
	/**
	 * Stays null until CouponListCallback runs.
	 */
	ArrayList<Coupon> coupons;

	private void initViews() {
		setTitle("返回", "提现");

		logoImageView = (ImageView) findViewById(R.id.logoIv);
		idTextView = (TextView) findViewById(R.id.idTv);
		balanceTextView = (TextView) findViewById(R.id.yueTv);
		amountEditText = (EditText) findViewById(R.id.amountEt);
		passwordEditText = (EditText) findViewById(R.id.passwordEt);
		takeAllTextView = (TextView) findViewById(R.id.takeItAllTv);
		remarkTextView = (TextView) findViewById(R.id.beizhuTv);
		confirmTextView = (TextView) findViewById(R.id.confirmTv);

		// Starts disabled; the same watcher instance is attached to both the amount and password
		// fields.
		confirmTextView.setEnabled(false);
		TextWatcher textWatcher = new Transfer2BankInputWatcher(this);
		amountEditText.addTextChangedListener(textWatcher);
		passwordEditText.addTextChangedListener(textWatcher);

		AmountInputFilter moneyInputFilter = new AmountInputFilter(this);
		amountEditText.setFilters(new InputFilter[] { moneyInputFilter });
	}

	final void bindData() {
		ImageHelper.displayImage(picUrl, logoImageView);
		idTextView.setText(cardId);
		balanceTextView.setText(FormatUtil.formatMoney(balance));
		remarkTextView.setText(remark);

		// Listeners are attached here rather than in initViews, so neither view reacts to clicks
		// until a bank card has been loaded.
		setOnClickListener(R.id.takeItAllTv, R.id.confirmTv);
	}

	private boolean checkInput() {
		amount = amountEditText.getText().toString();
		password = passwordEditText.getText().toString();

		// Example with balance "100.00": amount "150" gives 100 - 150 < 0 and shows the maximum,
		// while amount "100" passes because the difference is zero.
		if (StringUtil.isBlank(amount)) {
			showToast("请输入提现金额");
		} else if (Float.valueOf(balance) - Float.valueOf(amount) < 0) {
			showToast("最大提取金额" + balance);
		} else if (StringUtil.isBlank(password)) {
			showToast("请输入交易密码");
		} else {
			return true;
		}
		return false;
	}

	private void loadBankInfo() {
		RequestParams params = new RequestParams();
		DialogUtil.showProgressDialog(this, "获取中...");
		Api.checkUserCash(params, new BankInfoCallback(this, context));
	}

	/**
	 * 检查交易密码
	 */
	private void loadTradePasswordStatus() {
		RequestParams params = new RequestParams();
		Api.checkTradePassword(params, new TradePasswordCallback(this, context)); 
	}

	private void loadCoupons() { // 请求服务器
		RequestParams params = new RequestParams();
		params.put("startpage", "1");
		// Page 1 with a page size of 10000 fetches the coupons in a single call.
		params.put("pagecount", "10000");

		Api.getCouponWithdraw(params, new CouponListCallback(this, context));

	}

	/**
	 * 提交
	 */
	private void submitWithdraw() {
		RequestParams params = new RequestParams();
		params.put("amount", amount);
		params.put("password", password);
		params.put("ubid", ubid);
		params.put("quanid", couponId);
		// serstatus "0" marks the first submission; submitWithdrawConfirmed sends "1" with
		// otherwise identical fields.
		params.put("serstatus", "0");

		DialogUtil.showProgressDialog(this, "提交中...");
		Api.addUserCash(params, new Transfer2BankCallback(this, context));
	}

	final void submitWithdrawConfirmed() {
		RequestParams params = new RequestParams();
		params.put("amount", amount);
		params.put("password", password);
		params.put("ubid", ubid);
		params.put("quanid", couponId);
		params.put("serstatus", "1");

		DialogUtil.showProgressDialog(this, "提交中...");
		Api.addUserCash(params, new Transfer2BankSuccessCallback(this, context));
	}

	/**
	 * 显示提现券选择列表
	 */
	protected void showCouponDialog() { // 加载可提现的提现券
		// Titles are shifted by one so that index 0 can be the "no coupon" entry, which
		// CouponSelectListener maps back with which - 1.
		if (coupons.size() != 0) {
			String[] couponTitles = new String[coupons.size() + 1];
			for (int i = 0; i < coupons.size() + 1; i++) {
				if (i == 0) {
					couponTitles[0] = "不使用提现券";
				} else {
					couponTitles[i] = coupons.get(i - 1).newtitle;
				}
			}
			DialogUtil.showListDialog(context, couponTitles,
					new CouponSelectListener(this, couponTitles));
		} else {
			showToast("没有可用的提现券");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 请求码7返回成功后重新加载银行卡信息
		if (requestCode == 7
				&& resultCode == RESULT_OK)
			loadBankInfo();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.takeItAllTv:
			// Fills the amount field with the whole balance text; the amount input filter still
			// applies to it.
			amountEditText.setText(balance);
			break;

		case R.id.confirmTv:
			if (checkInput()) {
				submitWithdraw();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_transfer2bank);

		initViews();

		loadBankInfo();
		loadTradePasswordStatus();

		couponLayout = findView(R.id.selectLL);
		couponTextView = (TextView) findView(R.id.selectTv);
		// The coupon row starts hidden, and CouponListCallback shows it when coupons arrive.
		couponLayout.setVisibility(View.GONE);
		couponTextView.setOnClickListener(new CouponMenuClickListener(this));

		loadCoupons();
		
	}

}
