/*
 * A donation form that is paid through MobileSecurePayer. The user enters three names with phone
 * numbers, typed or picked from a friend list, and a short message. onCreate reads the title, ids
 * and a comma-separated picture list from the intent, builds the views, then runs checkUserCash
 * once. The title-right button then either validates and submits, once cashChecked is true, or
 * runs the cash check again. validateInput must run before submitOrder, because it stores the
 * entries that submitOrder sends. order must be set before startPay builds the payment from it,
 * and the payer's replies go to LLpayHandler.
 */
package com.zentania.ui.invest.yes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.inout.PayOnlineResultActivity;
import com.zentania.view.indicator.CirclePageIndicator;
import com.zentania.view.indicator.ScrollViewPager;
import com.loopj.android.http.RequestParams;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;
import com.yintong.pay.utils.PayOrder;
import com.yintong.secure.demo.env.MyOrder;
import com.yintong.secure.demo.env.MyRiskItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YesPay4LLpayActivity extends BaseActivity {

	private ScrollViewPager viewPager;

	private CirclePageIndicator pageIndicator;

	private BannerPagerAdapter bannerAdapter;

	// 标题
	private String title;

	private String yesId;
	private String gyid;

	/**
	 * Comma-separated picture URLs from the "pics" extra; initViews splits this into pictureUrls.
	 */
	private String picsCsv;

	/**
	 * The same three name fields as nameInput1..3, held by index so that onActivityResult can fill
	 * row i from friend i.
	 */
	private EditText[] nameInputs = new EditText[3];

	private EditText[] phoneInputs = new EditText[3];

	/**
	 * 业务
	 */
	private ArrayList<String> pictureUrls = new ArrayList<String>();

	/**
	 * Chooses what the title-right button does: while false, a tap reruns checkUserCash; once
	 * true, a tap validates and submits.
	 */
	boolean cashChecked = false;

	// 输入控件
	EditText nameInput1;
	EditText nameInput2;
	EditText nameInput3;

	EditText phoneInput1;
	EditText phoneInput2;
	EditText phoneInput3;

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
	 * 支付相关
	 */

	MyOrder order;

	/**
	 * May stay null; buildRiskItemJson then returns an empty string.
	 */
	MyRiskItem riskItem;

	/**
	 * Built once when the activity instance is created. It is passed to each pay call, so the
	 * payer's replies reach LLpayHandler.
	 */
	private Handler handler = createHandler();

	/**
	 * 文本框监听
	 */
	TextWatcher textWatcher = new AmountTextWatcher(this);

	/**
	 * 初始化 点击事件
	 */
	private void initViews() {
		setTitle("返回", title);
		setTitleRight("捐款");

		confirmButton = (TextView) findViewById(R.id.confirmBt);
		confirmButton.setText("我要捐款");
		// The button starts disabled, and its click listener is attached further down.
		confirmButton.setEnabled(false);

		// 输入信息

		nameInputs[0] = nameInput1 = (EditText) findViewById(R.id.nameEt01);
		nameInputs[1] = nameInput2 = (EditText) findViewById(R.id.nameEt02);
		nameInputs[2] = nameInput3 = (EditText) findViewById(R.id.nameEt03);

		phoneInputs[0] = phoneInput1 = (EditText) findViewById(R.id.phoneEt01);
		phoneInputs[1] = phoneInput2 = (EditText) findViewById(R.id.phoneEt02);
		phoneInputs[2] = phoneInput3 = (EditText) findViewById(R.id.phoneEt03);

		signInput = (EditText) findViewById(R.id.signEt);

		nameInput1.addTextChangedListener(textWatcher);
		nameInput2.addTextChangedListener(textWatcher);
		nameInput3.addTextChangedListener(textWatcher);

		phoneInput1.addTextChangedListener(textWatcher);
		phoneInput2.addTextChangedListener(textWatcher);
		phoneInput3.addTextChangedListener(textWatcher);

		signInput.addTextChangedListener(textWatcher);

		// 选择好汉
		viewPager = (ScrollViewPager) findViewById(R.id.scrollViewPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Example: "a.jpg,b.jpg" gives two URLs and a visible indicator. An empty string splits to
		// one empty element, so the check below skips the banner entirely.
		String[] pics = picsCsv.split(",");
		if (StringUtil.isNotEmpty(pics[0])) {
			for (int i = 0; i < pics.length; i++) {
				pictureUrls.add(pics[i]);
			}
			refreshBanner();
		}

		// 点击事件监听
		confirmButton.setOnClickListener(new YesPay4LLpayClickListener(this));

		// Routes taps on the select text to onClick, which opens the friend picker with request
		// code 2.
		setOnClickListener(R.id.selectTv);
	}

	/**
	 * 拼装支付订单，签名由服务器给出
	 * 
	 * @return 签名后的支付订单
	 */
	@SuppressWarnings("deprecation")
	private PayOrder buildPayOrder() {
		// Copies each order field unchanged into the payer's order; only risk_item is computed
		// here, from riskItem.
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
	 * 
	* @Title: buildRiskItemJson
	* @Description: 获取用户风控信息
	* @return String
	 */
	private String buildRiskItemJson() {
		// Without risk data the order carries an empty string, not an empty JSON object.
		if (riskItem == null) {
			return "";
		} else {
			// org.json's put removes a key whose value is null, so missing risk fields are left
			// out of the JSON rather than sent as null.
			JSONObject object = new JSONObject();
			try {
				object.put("user_info_mercht_userno",
						riskItem.getUser_info_mercht_userno());
				object.put("user_info_bind_phone",
						riskItem.getUser_info_bind_phone());
				object.put("frms_ware_category",
						riskItem.getFrms_ware_category());
				object.put("user_info_dt_register",
						riskItem.getUser_info_dt_register());
				object.put("user_info_full_name",
						riskItem.getUser_info_full_name());
				object.put("user_info_id_type",
						riskItem.getUser_info_id_type());
				object.put("user_info_id_no", riskItem.getUser_info_id_no());
				object.put("user_info_identify_state",
						riskItem.getUser_info_identify_state());
				object.put("user_info_identify_type",
						riskItem.getUser_info_identify_ty());
			} catch (JSONException e) {
				// On an exception, the fields put so far are still returned.
				e.printStackTrace();
			}
			return object.toString();
		}
	}

	/**
	 * 
	* @Title: createHandler
	* @Description: 接受连连返回信息
	* @return Handler
	 */
	private Handler createHandler() {
		return new LLpayHandler(this);
	}

	/**
	 * 
	 * @Title: confirmExit
	 * @Description: 取消返回提示
	 * @return void
	 */
	private void confirmExit() {
		// Only the six name and phone fields are checked, so text in the message field alone still
		// lets the page close without asking.
		if (StringUtil.isBlank(nameInput1.getText().toString()) && StringUtil.isBlank(phoneInput1.getText().toString())
				&& StringUtil.isBlank(nameInput2.getText().toString())
				&& StringUtil.isBlank(phoneInput2.getText().toString())
				&& StringUtil.isBlank(nameInput3.getText().toString())
				&& StringUtil.isBlank(phoneInput3.getText().toString())) {
			finish();
		} else {
			DialogUtil.showCancelableConfirmDialog(this, "放弃编辑？",
					new LLpayDialogListener(this));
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
		// The result depends only on whether both strings are non-empty: ("x", "") gives 0 and
		// ("x", "y") gives 1.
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
		// The first call creates the adapter over pictureUrls and attaches it; later calls only
		// notify the existing adapter.
		if (null == bannerAdapter) {
			bannerAdapter = new BannerPagerAdapter(this, pictureUrls);
			bannerAdapter.setListener(new YesPay4LLpaySelectListener(this));
			viewPager.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
		viewPager.showAuto();

		pageIndicator.setViewPager(viewPager);
		// INVISIBLE keeps the indicator's space. One URL hides the dots; two or more show them.
		pageIndicator
				.setVisibility(pictureUrls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 跳转支付结果页
	* @Title: openResultPage
	* @param isSuccess
	* @param tips02
	* @return void
	 */
	public void openResultPage(boolean isSuccess, String tips02) {
		Intent i = new Intent(this, PayOnlineResultActivity.class);
		i.putExtra("isSuccess", isSuccess);
		i.putExtra("tips", tips02);
		startActivity(i);
		// Only success closes the form; after a failure the user returns to the filled entries and
		// can pay again.
		if (isSuccess) {
			finish();
		}
	}

	/**
	 * 
	 * @Title: validateInput
	 * @Description: 验证文本输入框
	 * @return boolean
	 */
	protected boolean validateInput() {
		boolean validated = false;

		name1 = nameInput1.getText().toString().trim();
		name2 = nameInput2.getText().toString().trim();
		name3 = nameInput3.getText().toString().trim();

		phone1 = phoneInput1.getText().toString().trim();
		phone2 = phoneInput2.getText().toString().trim();
		phone3 = phoneInput3.getText().toString().trim();

		about = signInput.getText().toString().trim();

		// Checks run in order and stop at the first failure, so only one toast shows; row one is
		// checked fully before row two.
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
		// Sends the values stored by validateInput, not the live field text, so validateInput must
		// run just before this, as onClick does.
		RequestParams params = new RequestParams();
		params.put("gyid", gyid);

		params.put("friend_n_a", name1);
		params.put("friend_n_b", name2);
		params.put("friend_n_c", name3);

		params.put("friend_t_a", phone1);
		params.put("friend_t_b", phone2);
		params.put("friend_t_c", phone3);

		params.put("about", about);

		// The server reply goes to LLpayQueryCallback; no payment starts in this method.
		Api.addYesJuan(params, new LLpayQueryCallback(this, context));
	}

	/**
	 * 启动连连支付
	* @Title: startPay
	* @return void
	 */
	protected void startPay() {
		// Needs order to be set first. The order is serialized to JSON and handed to the payer
		// together with handler.
		PayOrder payOrder = this.buildPayOrder();

		String content = BaseHelper.toJSONString(payOrder);

		MobileSecurePayer msp = new MobileSecurePayer();
		msp.pay(content, handler, 1, this, false);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ishandled = true;
		// Consumes the back key's down event and calls confirmExit instead of finishing; every
		// other event goes to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		} else {
			ishandled = super.dispatchKeyEvent(event);
		}
		return ishandled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);

		// Request code 2 comes from the friend picker. The picked friends are read from the shared
		// MyApplication.friends list, not from the result intent.
		if (2 == requestCode && resultCode == Activity.RESULT_OK) {
			final ArrayList<Friend> friendList = MyApplication.friends;

			// Friend i fills row i, so the list must hold at most three friends; with fewer, the
			// later rows keep their text.
			for (int i = 0; i < friendList.size(); i++) {
				nameInputs[i].setText(friendList.get(i).getName());
				phoneInputs[i].setText(friendList.get(i).getPhone());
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
			// Until cashChecked is true, a tap reruns the cash check with the card callback
			// instead of submitting.
			if (cashChecked) {
				if (validateInput()) {
					submitOrder();
				}
			} else {
				checkUserCash(new YesPay4LLpayCardCallback(this));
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

		initViews();

		// Runs the cash check once at start, with a different callback from the one the
		// title-right button uses.
		checkUserCash(new YesPay4LLpayPassCallback(this));
	}
}
