/*
 * Recharge screen: the user enters a whole-yuan amount and confirms it in a dialog, and the amount
 * is posted to the server. The reply, handled by AddAmountCallback, fills order and riskItem and
 * calls startPay. startPay copies the server-signed order into a PayOrder, serializes it and hands
 * it to MobileSecurePayer together with a PayResultHandler, which later calls openResultPage with
 * the outcome. order must be set before startPay, because buildPayOrder reads it without a check.
 */
package com.zentania.ui.wealth.inout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;
import com.yintong.pay.utils.PayOrder;
import com.yintong.secure.demo.env.MyOrder;
import com.yintong.secure.demo.env.MyRiskItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付
 */
public class PayOnline4LLPayActivity extends BaseActivity {

	EditText amountEditText;
	TextView confirmButton;
	private TextView agreementTextView;
	private boolean fromOther;
	private String amount;
	/**
	 * Set by AddAmountCallback from the server reply; buildPayOrder reads each of its fields.
	 */
	MyOrder order;// 利用bean类来接收订单信息
	/**
	 * Optional: stays null when the reply has no risk_item entry, which makes buildRiskItemJson
	 * return an empty string.
	 */
	MyRiskItem riskItem;
	/**
	 * Created during field initialization, so the handler is bound to the looper of the thread
	 * that constructs the activity and receives the payment result there.
	 */
	private Handler handler = createHandler();

	private void initViews() {
		setTitle("返回", "在线充值");

		amountEditText = (EditText) findViewById(R.id.inputEt);
		confirmButton = (TextView) findViewById(R.id.confirmBt);
		agreementTextView = (TextView) findViewById(R.id.agreementTv);
		agreementTextView
				.setText(Html
						.fromHtml("充值即视为同意<a color=\"#009900;\" href='lianjie'> 《示例理财充值与资金管理规定》</a>，当前充值渠道支持的银行卡，请参考所属银行的相关规定。"));
		agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// Html.fromHtml yields text with URLSpans; each one is replaced by an AgreementSpan over
		// the same range, so a tap opens the in-app page rather than the href.
		CharSequence text = agreementTextView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) agreementTextView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// Without clearing, the URLSpans copied into the builder would stay and react to taps
			// alongside the new span.
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				AgreementSpan myURLSpan = new AgreementSpan(this);
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			agreementTextView.setText(style);
		}

		// Confirm is enabled only while the field is non-empty, so onClick does not run on empty
		// input.
		confirmButton.setEnabled(false);
		amountEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				confirmButton.setEnabled(s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		setOnClickListener(R.id.confirmBt);
	}

	/**
	 * Called by RechargeConfirmListener after the user confirms; it sends the amount that onClick
	 * stored, so onClick must run first.
	 */
	final void requestRecharge() { // 向服务器请求订单
		RequestParams params = new RequestParams();
		params.put("addamount", amount);

		DialogUtil.showProgressDialog(this, "系统处理中...");
		Api.addMoney(params, new AddAmountCallback(this, context));
	}

	private Handler createHandler() {
		final PayOnline4LLPayActivity activity = this;
		return new PayResultHandler(activity);

	}

	/**
	 * Copies the server-built order field by field; only risk_item is rebuilt locally instead of
	 * taken from order.
	 */
	private PayOrder buildPayOrder() {
		PayOrder payOrder = new PayOrder();
		payOrder.setOid_partner(order.getOid_partner());
		payOrder.setSign_type(order.getSign_type());
		payOrder.setBusi_partner(order.getBusi_partner());
		payOrder.setNo_order(order.getNo_order());
		payOrder.setDt_order(order.getDt_order());
		payOrder.setMoney_order(order.getMoney_order());
		payOrder.setNotify_url(order.getNotify_url());
		payOrder.setRisk_item(buildRiskItemJson());
		payOrder.setUser_id(order.getUser_id());
		payOrder.setForce_bank(order.getForce_bank());
		payOrder.setId_type(order.getId_type());
		payOrder.setId_no(order.getId_no());
		payOrder.setAcct_name(order.getAcct_name());
		payOrder.setCard_no(order.getCard_no());
		payOrder.setNo_agree(order.getNo_agree());
		// The server signs the order: the merchant key stays there.
		payOrder.setSign(order.getSign());
		return payOrder;
	}

	/**
	 * Rebuilds the risk data as a JSON string with fixed keys. A JSONException is only printed, so
	 * a partly filled object can still be returned.
	 */
	private String buildRiskItemJson() {
		if (riskItem == null)
			return "";
		JSONObject riskJson = new JSONObject();

		try {
			riskJson.put("user_info_mercht_userno",
					riskItem.getUser_info_mercht_userno());
			riskJson.put("user_info_bind_phone",
					riskItem.getUser_info_bind_phone());
			riskJson.put("frms_ware_category",
					riskItem.getFrms_ware_category());
			riskJson.put("user_info_dt_register",
					riskItem.getUser_info_dt_register());
			riskJson.put("user_info_full_name",
					riskItem.getUser_info_full_name());
			riskJson.put("user_info_id_type",
					riskItem.getUser_info_id_type());
			riskJson.put("user_info_id_no",
					riskItem.getUser_info_id_no());
			riskJson.put("user_info_identify_state",
					riskItem.getUser_info_identify_state());
			riskJson.put("user_info_identify_type",
					riskItem.getUser_info_identify_ty());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return riskJson.toString();
	}

	/***
	 * 快捷支付下单
	 */
	protected void startPay() {
		// Serializes the PayOrder to JSON and passes it to the payer with handler;
		// PayResultHandler acts only on messages whose what is 1.
		String orderInfo = BaseHelper.toJSONString(buildPayOrder());
		MobileSecurePayer msp = new MobileSecurePayer();
		msp.pay(orderInfo, handler, 1, this, false);
	}

	/**
	 * 打开充值结果页面
	 */
	public void openResultPage(boolean success, String tips) {
		// On success this activity finishes, so Back does not return to the form; on failure it
		// stays open so the user can try again.
		Intent intent = new Intent(this, PayOnlineResultActivity.class);
		intent.putExtra("isSuccess", success);
		intent.putExtra("tips", tips);
		startActivity(intent);
		if (success)
			finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			// Valid amounts run from 100 to 50000 inclusive. Example: "50001" shows the limit
			// dialog, "99" shows the minimum dialog, and "500" asks the user to confirm 500 yuan.
			amount = amountEditText.getText().toString().trim();
			if (Integer.valueOf(amount) > 50000) {
				DialogUtil.showMessageDialog(context, "单笔限额5万元，请重新输入");
			} else if (Integer.valueOf(amount) < 100) {
				DialogUtil.showMessageDialog(context, "单笔充值最少100元，请重新输入");
			} else {
				String tips = "确定充值" + amount + "元？";
				DialogUtil.showCancelableConfirmDialog(this, tips,
						new RechargeConfirmListener(this));
			}
			
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_payonline);

		fromOther = getIntent().getBooleanExtra("fromOther", false);

		initViews();
	}

}
