/*
 * Shows a user's real-name verification details read-only, reusing the identity-entry layout with
 * the inputs disabled and the confirm button hidden. start packs the name, ID number and a
 * reviewing flag into the intent under the keys that onCreate reads, so both sides must use the
 * same key strings. The values are never set as field text, only shown masked.
 */
package com.zentania.ui.more.newcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.common.FormatUtil;
import com.zentania.ui.base.BaseActivity;

public class IdentityInfoActivity extends BaseActivity {

	private EditText realNameEt;
	private EditText identityNoEt;
	private TextView confirmButton;

	private String realName;
	private String identityNo;
	/**
	 * Read from the "ing" extra, defaulting to false, and used only to pick the title.
	 */
	private boolean reviewing;

	private TextView tipsView;

	private void initViews() {
		setTitle("返回", "身份信息");

		realNameEt = (EditText) findViewById(R.id.realNameEt);
		identityNoEt = (EditText) findViewById(R.id.identityNoEt);

		confirmButton = (TextView) findViewById(R.id.confirmBt);

		tipsView = (TextView) findViewById(R.id.tipsTv);
		tipsView.setText(Html.fromHtml("  如果当前的实名认证信息与实际不相符合，请拨打"
				+ " <a color=\"#009900;\" href='lianjie'> 4000-000-000</a> 联系客服进行变更。"));
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tipsView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable spans = (Spannable) tipsView.getText();
			URLSpan[] urls = spans.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ssb.clearSpans();
			// 用自定义的点击处理替换提示中的链接
			for (URLSpan url : urls) {
				ssb.setSpan(new LinkSpanListener(this), spans.getSpanStart(url), spans.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			tipsView.setText(ssb);
		}
		// Both inputs are disabled and the button is removed, so nothing on this screen can be
		// edited or submitted.
		confirmButton.setEnabled(false);
		realNameEt.setEnabled(false);
		identityNoEt.setEnabled(false);
		confirmButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_identity_auth);

		realName = getIntent().getStringExtra("readNameStr");
		identityNo = getIntent().getStringExtra("identityNoStr");
		reviewing = getIntent().getBooleanExtra("ing", false);

		initViews();

		// Must follow initViews, which sets the plain title and would otherwise overwrite the
		// reviewing suffix.
		setTitle(reviewing ? "身份信息(审核中)" : "身份信息");

		// Set as hints rather than text, so the masked values show while the disabled fields stay
		// empty.
		realNameEt.setHint(FormatUtil.maskSurname(realName));
		identityNoEt.setHint(FormatUtil.maskIdCard(identityNo));

	}

	public static void start(Context context, String realName, String identityNo, boolean reviewing) {
		Intent i = new Intent(context, IdentityInfoActivity.class);
		i.putExtra("readNameStr", realName);
		i.putExtra("identityNoStr", identityNo);
		i.putExtra("ing", reviewing);
		context.startActivity(i);

	}

}
