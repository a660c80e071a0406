/*
 * Lets the user change the opening city and branch name of an existing bank card and sends the
 * change to the server. onCreate reads the Card from the "card" extra before initViews runs.
 * initViews fills the read-only name, bank and number lines and seeds regionId, the city text and
 * the city view's tag from that card. submit validates the input, builds the request from the
 * current fields and hands the reply to EditCardResponseCallback.
 */
package com.zentania.ui.more.newcard;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Card;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class EditCardLLpay extends BaseActivity {

	private TextView tipsView;
	private TextView realNameView;
	private TextView selectView;
	private TextView bankIdView;
	private TextView bankNameView;

	private Card card;
	/**
	 * Package-visible like regionId; submit reads this view's tag and regionId at call time, so
	 * whatever last wrote them is what gets sent.
	 */
	TextView cityView;
	private String cityCode;
	private String provinceCode;
	String regionId;
	private String bankName;

	private void initViews() {
		setTitle("返回", "修改银行卡");

		tipsView = (TextView) findViewById(R.id.tipsTv);
		setupTipsLinks();

		realNameView = (TextView) findViewById(R.id.realNameTv);
		selectView = (TextView) findViewById(R.id.selectTv);
		bankIdView = (TextView) findViewById(R.id.bankIdTv);

		cityView = (TextView) findViewById(R.id.selectCityTv);
		bankNameView = (TextView) findViewById(R.id.bankNameTv);

		if (card != null) {
			realNameView.setText(FormatUtil.highlightGray("", "开户姓名：", card.getCarname()));
			selectView.setText(FormatUtil.highlightGray("", "开户银行：", card.getBankname()));
			bankIdView.setText(FormatUtil.highlightGray("", "银行卡号：", card.getCarid()));

			regionId = card.getRegionid();
			cityView.setText(card.getRegionname());
			// The tag holds the city code that submit turns into the province code.
			cityView.setTag(card.getCitycode());
			bankNameView.setText(card.getBrabankname());
		}

		cityView.setOnClickListener(new OpenPickerClickListener(this));
		findViewById(R.id.confirmBt).setOnClickListener(new EditCardClickListener(this));
	}

	private void setupTipsLinks() {
		tipsView.setText(Html.fromHtml("  为更严格保障用户资金的安全，绑定提现银行卡必须与充值银行卡一致。如已绑定的提现银行卡不支持示例理财客户端充值，请拨打"
				+ " <a color=\"#009900;\" href='lianjie'> 4000-000-000</a> 联系客服变更。"));
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tipsView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable spans = (Spannable) tipsView.getText();
			URLSpan[] urls = spans.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			// clearSpans drops every span, styling included, so only the link ranges get a span
			// back below.
			ssb.clearSpans();
			// 用自定义的点击处理替换提示中的链接
			for (URLSpan url : urls) {
				ssb.setSpan(new LinkSpanListener(this), spans.getSpanStart(url), spans.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			tipsView.setText(ssb);
		}
	}

	protected void submit() {
		bankName = bankNameView.getText().toString().trim();
		// Without a tag, cityCode and provinceCode keep their previous values.
		if (cityView.getTag() != null) {
			cityCode = (String) cityView.getTag();
			// Keeps the city code's first two characters and appends four zeros, e.g. city code
			// 330100 gives province code 330000.
			provinceCode = cityCode.substring(0, 2) + "0000";
		}

		// City is checked before branch name, so one attempt reports only the first missing field.
		if (StringUtil.isBlank(regionId)) {
			showToast("请选择开户城市");
		} else if (StringUtil.isBlank(bankName)) {
			showToast("请填写开户行名称");
		} else {
			RequestParams params = new RequestParams();
			params.put("ubid", card.getUbid());
			params.put("regionid", regionId);
			params.put("provincecode", provinceCode);
			params.put("citycode", cityCode);
			params.put("brabankname", bankName);

			Api.editBankInfo(params, new EditCardResponseCallback(this, context));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_card_edit_llpay);
		card = (Card) getIntent().getSerializableExtra("card");
		initViews();
	}

}
