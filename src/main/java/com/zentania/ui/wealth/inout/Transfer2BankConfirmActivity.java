/*
 * Shows the amount, bank name and card number of a submitted withdrawal, read from the TransferLog
 * passed as a serializable intent extra. The confirm view's click goes to
 * Transfer2BankConfirmCloseListener.
 */
package com.zentania.ui.wealth.inout;

import android.os.Bundle;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.TransferLog;
import com.zentania.common.FormatUtil;
import com.zentania.ui.base.BaseActivity;

/**
 * 提现申请提交成功页面
 */
public class Transfer2BankConfirmActivity extends BaseActivity {

	private TransferLog transferLog;
	private TextView amountTextView;
	private TextView bankNameTextView;
	private TextView bankCardTextView;
	private TextView confirmTextView;

	private void initViews() {
		setTitle("返回", "提交成功");

		amountTextView = (TextView) findViewById(R.id.amountTv);
		bankNameTextView = (TextView) findViewById(R.id.bankNameTv);
		bankCardTextView = (TextView) findViewById(R.id.bankCardTv);
		confirmTextView = (TextView) findViewById(R.id.confirmTv);

		confirmTextView
				.setOnClickListener(new Transfer2BankConfirmCloseListener(this));
	}

	private void bindData() {
		// Without the extra, the text views keep their layout text instead of failing.
		if (transferLog != null) {
			// The amount is formatted by FormatUtil.formatMoney and prefixed with a currency sign.
			amountTextView.setText("￥"
					+ FormatUtil.formatMoney(transferLog.getAmount()));
			bankNameTextView.setText(transferLog.getBankname());
			bankCardTextView.setText(transferLog.getBankcarid());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_transfer2bank_confirm);

		// Read under the key "TransferLog", so the sender must put a TransferLog under that exact
		// key.
		transferLog = (TransferLog) getIntent().getSerializableExtra(
				"TransferLog");

		initViews();
		bindData();
	}
}
