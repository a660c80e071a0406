/*
 * The same three-friend donation form, with no payment code of its own. submitOrder posts the
 * validated entries, and the payment outcome arrives later in onActivityResult under request code
 * 1356, as JSON in the "result" extra. That outcome becomes a success or failure message shown by
 * YesPayResultActivity, which is started with request code 1; if that page returns anything but
 * RESULT_OK, this form closes too. Request code 2 brings back friends picked in
 * YesPaySelectActivity.
 */
package com.zentania.ui.invest.yes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Friend;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.indicator.CirclePageIndicator;
import com.zentania.view.indicator.ScrollViewPager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YesPayActivity extends BaseActivity {

	private ScrollViewPager viewPager;

	private CirclePageIndicator pageIndicator;

	private BannerPagerAdapter bannerAdapter;

	// 标题
	private String title;

	private String yesId;
	private String gyid;

	/**
	 * Comma-separated picture URLs from the "pics" extra, split into pictureUrls by initViews.
	 */
	private String picsCsv;

	/**
	 * Indexed copies of name1Input..name3Input, so a friend list can be written row by row.
	 */
	private EditText[] nameInputs = new EditText[3];

	private EditText[] phoneInputs = new EditText[3];

	/**
	 * 业务
	 */
	private ArrayList<String> pictureUrls = new ArrayList<String>();

	// 输入控件
	EditText name1Input;
	EditText name2Input;
	EditText name3Input;

	EditText phone1Input;
	EditText phone2Input;
	EditText phone3Input;

	EditText signInput;

	// 确定按钮
	TextView confirmButton;

	// 输入内容
	String name1;
	String name2;
	String name3;

	String phone1;
	String phone2;
	String phone3;

	String about;

	/**
	 * Cleared and refilled on each 1356 result; any key missing from the result leaves its field
	 * null.
	 */
	String payResult;
	String payAmount;
	String payTime;
	String payOrderId;

	/**
	 * 文本框监听
	 */
	TextWatcher textWatcher = new YesPayTextWatcher(this);

	/**
	 * 点击事件
	 */
	private void initViews() {
		setTitle("返回", title);
		setTitleRight("捐款");

		confirmButton = (TextView) findViewById(R.id.confirmBt);
		confirmButton.setText("我要捐款");
		// Starts disabled; its own click listener is set later in this method.
		confirmButton.setEnabled(false);

		// 输入信息

		nameInputs[0] = name1Input = (EditText) findViewById(R.id.nameEt01);
		nameInputs[1] = name2Input = (EditText) findViewById(R.id.nameEt02);
		nameInputs[2] = name3Input = (EditText) findViewById(R.id.nameEt03);

		phoneInputs[0] = phone1Input = (EditText) findViewById(R.id.phoneEt01);
		phoneInputs[1] = phone2Input = (EditText) findViewById(R.id.phoneEt02);
		phoneInputs[2] = phone3Input = (EditText) findViewById(R.id.phoneEt03);

		signInput = (EditText) findViewById(R.id.signEt);

		name1Input.addTextChangedListener(textWatcher);
		name2Input.addTextChangedListener(textWatcher);
		name3Input.addTextChangedListener(textWatcher);

		phone1Input.addTextChangedListener(textWatcher);
		phone2Input.addTextChangedListener(textWatcher);
		phone3Input.addTextChangedListener(textWatcher);

		signInput.addTextChangedListener(textWatcher);

		// 选择好汉
		viewPager = (ScrollViewPager) findViewById(R.id.scrollViewPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Example: "p1,p2" gives two banner pages with dots shown; an empty extra splits to one
		// empty element, so no banner is built.
		String[] pics = picsCsv.split(",");
		if (StringUtil.isNotEmpty(pics[0])) {
			for (int i = 0; i < pics.length; i++) {
				pictureUrls.add(pics[i]);
			}
			refreshBanner();
		}

		// 点击事件监听
		confirmButton.setOnClickListener(new YesPayClickListener(this));

		// Sends taps on the select text to onClick, which opens the friend picker.
		setOnClickListener(R.id.selectTv);
	}

	/**
	 * 
	 * @Title: confirmExit
	 * @Description: 取消返回提示
	 * @return void
	 */
	private void confirmExit() {
		// A non-empty message field alone does not trigger the discard prompt; only the six name
		// and phone fields count.
		if (StringUtil.isBlank(name1Input.getText().toString()) && StringUtil.isBlank(phone1Input.getText().toString())
				&& StringUtil.isBlank(name2Input.getText().toString())
				&& StringUtil.isBlank(phone2Input.getText().toString())
				&& StringUtil.isBlank(name3Input.getText().toString())
				&& StringUtil.isBlank(phone3Input.getText().toString())) {
			finish();
		} else {
			DialogUtil.showCancelableConfirmDialog(this, "放弃编辑？",
					new YesPayDialogListener(this));
		}
	}

	/**
	 * 
	 * @Title: bothFilled
	 * @Description: 验证输入
	 * @param etA
	 * @param etB
	 * @param type 验证类型
	 * @return 两者均不为空时返回1，否则返回0
	 */
	protected int bothFilled(String etA, String etB, int type) {
		// Returns 1 only when both strings are non-empty: ("x", "y") gives 1 and ("", "y") gives
		// 0.
		if (StringUtil.isNotEmpty(etA) && StringUtil.isNotEmpty(etB)) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 
	 * @Title: refreshBanner
	 * @Description: 刷新好汉图片列表
	 * @return void
	 */
	public void refreshBanner() {
		// Creates and attaches the adapter on the first call; after that, it only notifies the
		// adapter that pictureUrls changed.
		if (null == bannerAdapter) {
			bannerAdapter = new BannerPagerAdapter(this, pictureUrls);
			bannerAdapter.setListener(new YesPaySelectListener(this));
			viewPager.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
		viewPager.showAuto();

		pageIndicator.setViewPager(viewPager);
		// With one picture the dots are hidden but keep their space; with two or more they show.
		pageIndicator
				.setVisibility(pictureUrls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 
	 * @Title: validateInput
	 * @Description: 验证文本输入框
	 * @return boolean
	 */
	protected boolean validateInput() {
		boolean validated = false;

		name1 = name1Input.getText().toString().trim();
		name2 = name2Input.getText().toString().trim();
		name3 = name3Input.getText().toString().trim();

		phone1 = phone1Input.getText().toString().trim();
		phone2 = phone2Input.getText().toString().trim();
		phone3 = phone3Input.getText().toString().trim();

		about = signInput.getText().toString().trim();

		// Stops at the first failing rule, so the user fixes one problem per tap, in row order.
		if (StringUtil.isBlank(name1)) {
			showToast("第一位好汉姓名不能为空");
		} else if (StringUtil.isBlank(phone1)) {
			showToast("第一位好汉手机不能为空");
		} else if (!PhoneValidator.isValid(phone1)) {
			showToast("第一位好汉手机号码不正确");
		} else if (StringUtil.isBlank(name2)) {
			showToast("第二位好汉姓名不能为空");
		} else if (StringUtil.isBlank(phone2)) {
			showToast("第二位好汉手机不能为空");
		} else if (!PhoneValidator.isValid(phone2)) {
			showToast("第二位好汉手机号码不正确");
		} else if (StringUtil.isBlank(name3)) {
			showToast("第三位好汉姓名不能为空");
		} else if (StringUtil.isBlank(phone3)) {
			showToast("第三位好汉手机不能为空");
		} else if (!PhoneValidator.isValid(phone3)) {
			showToast("第三位好汉手机号码不正确");
		} else if (StringUtil.isBlank(about)) {
			showToast("短信内容不能为空");
		} else if (about.length() < 6) {
			showToast("短信内容不能小于6个字");
		} else if (about.length() > 35) {
			showToast("短信内容不能大于35个字");
		} else {
			validated = true;
		}

		return validated;
	}

	/**
	 * 
	 * @Title: submitOrder
	 * @Description: 提交订单
	 * @return void
	 */
	protected void submitOrder() {
		// Uses the fields stored by the last validateInput call, which onClick runs right before
		// this.
		RequestParams params = new RequestParams();
		params.put("gyid", gyid);

		params.put("friend_n_a", name1);
		params.put("friend_n_b", name2);
		params.put("friend_n_c", name3);

		params.put("friend_t_a", phone1);
		params.put("friend_t_b", phone2);
		params.put("friend_t_c", phone3);

		params.put("about", about);

		// The server reply is handled by YesPayQueryCallback.
		Api.addYesJuan(params, new YesPayQueryCallback(this, context));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ishandled = true;
		// A back press goes through confirmExit, so unsaved entries prompt before the page closes.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		} else {
			ishandled = super.dispatchKeyEvent(event);
		}
		return ishandled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (1356 == requestCode) {
			// The failure texts are the defaults, kept when data is null or the result is not a
			// success.
			String tips01 = "支付失败";
			String tips02 = "点击再试一次";
			boolean isSuccess = false;
			if (data != null) {
				payResult = null;
				payAmount = null;
				payTime = null;
				payOrderId = null;
				// The getString calls run in order and stop at the first missing key. For example,
				// a result with allinpay_pay_res but no payAmount keeps its status, with payAmount
				// null.
				try {
					JSONObject jsonObject = new JSONObject(data.getExtras().getString("result"));
					payResult = jsonObject.getString("allinpay_pay_res");// 返回的结果{allinpay_pay_res：支付结果，payAmount：支付金额，payTime：支付时间，payOrderId：支付订单号}
					payAmount = jsonObject.getString("payAmount");// 金额单位：分
					payTime = jsonObject.getString("payTime");
					payOrderId = jsonObject.getString("payOrderId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only the exact value allinpay_pay_success counts as success.
				if (payResult != null
						&& payResult.equals("allinpay_pay_success")) {
					// 跳转结果页成功展示感谢信息
					tips01 = "感谢您参与YES助业众筹";
					isSuccess = true;
					// payAmount is in fen: "1050" becomes 1050 / 100f = 10.5 before it is
					// formatted as yuan.
					String amountStr = payAmount == null ? null : FormatUtil.formatMoney(String
							.valueOf(Float.valueOf(payAmount) / 100f)); // 金额分转元
					// A result without the amount shows the success without it.
					tips02 = amountStr == null ? "成功提交" : "成功提交\n￥" + amountStr + "元";
				} else {
					// 跳转结果页支付失败
					isSuccess = false;
					tips02 = "点击再试一次";
				}
			}
			// The result page opens for every 1356 result, even without data. It is started for a
			// result, so its answer comes back in the request-code-1 branch below.
			Intent i = new Intent(this, YesPayResultActivity.class);
			i.putExtra("isSuccess", isSuccess);
			i.putExtra("tips01", tips01);
			i.putExtra("tips02", tips02);
			i.putExtra("yesid", yesId);
			startActivityForResult(i, 1);
		}
		
		if(1 == requestCode){
			// Anything but RESULT_OK from the result page, including a plain back press, which
			// gives RESULT_CANCELED, also closes this form.
			if(resultCode != Activity.RESULT_OK){
				finish();
			}
		}

		// The picked friends come from MyApplication.friends, not from the result intent.
		if (2 == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				final ArrayList<Friend> friendList = MyApplication.friends;

				// Friend i fills row i of the three-row arrays, so at most three friends fit;
				// fewer leave the later rows as they are.
				for (int i = 0; i < friendList.size(); i++) {
					nameInputs[i].setText(friendList.get(i).getName());
					phoneInputs[i].setText(friendList.get(i).getPhone());
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.selectTv:
			startActivityForResult(new Intent(this, YesPaySelectActivity.class),
					2);
			break;
		case R.id.titleLeftTv:
			confirmExit();
			break;
		case R.id.titleRightTv:
			// There is no cash check on this page: a valid form is submitted directly.
			if (validateInput()) {
				submitOrder();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yes_pay);

		title = getIntent().getStringExtra("title");
		yesId = getIntent().getStringExtra("yesid");
		gyid = getIntent().getStringExtra("gyid");
		picsCsv = getIntent().getStringExtra("pics");

		// Unlike the LLpay page, start-up only builds the views and makes no server call.
		initViews();
	}
}
