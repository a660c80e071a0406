/*
 * Collects a real name and ID number and submits them for real-name verification. The confirm
 * button starts disabled, and IdentityTextWatcher, attached to both fields, enables it only while
 * both are non-blank. A confirm click runs validateInput, which trims the fields into realName and
 * identityNo, and only on success runs submitAuth. submitAuth sends those values together with the
 * stored login cookies, and the reply goes to IdentityAuthCallback.
 */
package com.zentania.ui.more.newcard;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Cookies;
import com.zentania.common.IdCardChecker;
import com.zentania.common.IdCardMaskTransformation;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class IdentityAuthActivity extends BaseActivity {

	/**
	 * Package-visible; IdentityTextWatcher reads these fields and writes realName, identityNo and
	 * the button's enabled state.
	 */
	EditText realNameEt;
	EditText identityNoEt;
	TextView confirmButton;

	String realName;
	String identityNo;

	private TextView tipsView;

	/**
	 * Created along with the instance, so both edit fields share this one watcher.
	 */
	TextWatcher textWatcher = new IdentityTextWatcher(this);

	private void initViews() {
		setTitle("返回", "身份信息确定");

		realNameEt = (EditText) findViewById(R.id.realNameEt);
		identityNoEt = (EditText) findViewById(R.id.identityNoEt);

		// The transformation only changes how the number is displayed; getText still returns what
		// was typed, and that is what gets validated and sent.
		identityNoEt.setTransformationMethod(new IdCardMaskTransformation());

		confirmButton = (TextView) findViewById(R.id.confirmBt);

		tipsView = (TextView) findViewById(R.id.tipsTv);
		tipsView.setText(Html.fromHtml("  提交实名认证信息后，需要等待客服人员审核，您也可以立即拨打"
				+ " <a color=\"#009900;\" href='lianjie'> 4000-000-000</a> 联系客服进行审核。"));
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

		confirmButton.setEnabled(false);
		realNameEt.addTextChangedListener(textWatcher);
		identityNoEt.addTextChangedListener(textWatcher);
		setOnClickListener(R.id.confirmBt);
	}

	/**
	 * Returns true only when both fields are non-blank and IdCardChecker.check returns "ok".
	 * Otherwise it toasts the first problem: a blank name before a blank ID number, or else the
	 * checker's own message.
	 */
	private boolean validateInput() {
		realName = realNameEt.getText().toString().trim();
		identityNo = identityNoEt.getText().toString().trim();
		if (StringUtil.isBlank(realName)) {
			showToast("真实姓名不能为空");
		} else if (StringUtil.isBlank(identityNo)) {
			showToast("身份证号码不能为空");
		} else if (StringUtil.isNotEmpty(identityNo)) {
			String mess = IdCardChecker.check(identityNo);
			if ("ok".equals(mess)) {
				return true;
			} else {
				showToast(mess);
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Must run after validateInput, which fills realName and identityNo from the fields.
	 */
	private void submitAuth() {
		RequestParams params = new RequestParams();
		Cookies cookies = CookiePrefs.getInstance().getCookies();
		params.put("username", cookies.getUsername());
		params.put("userid", cookies.getUid());
		params.put("tempmd5", cookies.getTempmd5());
		params.put("idcardname", realName);
		params.put("idcard", identityNo);
		Api.editVerification(params, new IdentityAuthCallback(this, context));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			if (validateInput()) {
				submitAuth();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_identity_auth);
		initViews();
	}

}
