/*
 * Screen for binding a bank card. On create it checks identity status; the first tap on the bank
 * label fetches the bank list, and later taps show it in a chooser. Requesting an SMS code sends
 * the selected bank's bid, and confirming posts bank, card number, region, province, city, SMS
 * code and branch name to addUserBank. A one-second Handler message drives the resend countdown
 * label, and an SMS receiver lives from onStart to onStop. Both back paths ask before discarding
 * input once any has been given.
 */
package com.zentania.ui.more.newcard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.SmsCodeReceiver;
import com.zentania.api.Api;
import com.zentania.bean.Bank;
import com.zentania.ui.base.BaseActivity;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class AddCardLLpay extends BaseActivity
{

    /**
     * An empty list makes the bank tap fetch from the server instead of opening the chooser.
     */
    ArrayList<Bank> bankList;
    /**
     * This is the card number as read when the SMS code was requested. bindCard sends this value
     * rather than re-reading the field.
     */
    private String bankId;
    private TextView bankIdView;
    private TextView bankNameView;
    private String branchBankName;
    private String cityCode;
    TextView codeEditView;
    TextView confirmButton;
    private String inputCode;
    /**
     * Seconds shown on the resend button; startCountdown resets it to 60.
     */
    int countdownSeconds;
    private String provinceCode;
    /**
     * Must be non-blank before bindCard sends anything. Nothing in this class assigns it.
     */
    String regionId;
    TextView selectBankView;
    /**
     * Null until a bank is chosen, which keeps isCardInputValid false. Its bid goes into both the
     * SMS request and the bind request.
     */
    Bank selectedBank;
    TextView selectCityView;
    TextView sendCodeButton;
    private SmsCodeReceiver smsReceiver;
    private TextView tipsView;
    /**
     * Receives the delayed messages that updateCountdown posts.
     */
    Handler timerHandler;
    /**
     * Read by confirmExit. Once it is true, leaving asks for confirmation even with an empty card
     * field.
     */
    boolean codeSent;

    /**
     * These fields are set before onCreate, so the list and the handler exist before any view
     * callback fires.
     */
    public AddCardLLpay()
    {
        bankList = new ArrayList<>();
        countdownSeconds = 60;
        timerHandler = new CountdownHandler(this);
    }

    /**
     * Must run after setContentView, because every view is looked up by id.
     */
    private void initViews()
    {
        setTitle("\u8FD4\u56DE", "\u7ED1\u5B9A\u94F6\u884C\u5361");
        selectBankView = (TextView)findViewById(R.id.selectTv);
        bankIdView = (TextView)findViewById(R.id.bankIdTv);
        selectCityView = (TextView)findViewById(R.id.selectCityTv);
        bankNameView = (TextView)findViewById(R.id.bankNameTv);
        codeEditView = (TextView)findViewById(R.id.codeEt);
        sendCodeButton = (TextView)findViewById(R.id.codeBt);
        confirmButton = (TextView)findViewById(R.id.confirmBt);
        selectCityView.setOnClickListener(new CityPickClickListener(this));
        tipsView = (TextView)findViewById(R.id.tipsTv);
        // Html.fromHtml turns the anchor into a URLSpan and keeps the rest as plain text.
        tipsView.setText(Html.fromHtml("  \u4E3A\u66F4\u4E25\u683C\u4FDD\u969C\u7528\u6237\u8D44\u91D1\u7684\u5B89\u5168\uFF0C\u7ED1\u5B9A\u63D0\u73B0\u94F6\u884C\u5361\u5FC5\u987B\u4E0E\u5145\u503C\u94F6\u884C\u5361\u4E00\u81F4\u3002\u5982\u5DF2\u7ED1\u5B9A\u7684\u63D0\u73B0\u94F6\u884C\u5361\u4E0D\u652F\u6301\u661F\u6D77\u5BA2\u6237\u7AEF\u5145\u503C\uFF0C\u8BF7\u62E8\u6253 <a color=\"#009900;\" href='lianjie'> 4000-000-000</a> \u8054\u7CFB\u5BA2\u670D\u53D8\u66F4\u3002"));
        // LinkMovementMethod delivers taps to clickable spans in a TextView. Without it, the
        // replacement spans set below would never receive clicks.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tipsView.getText();
        if (text instanceof Spannable)
        {
            // replace the link spans with an in-app click handler
            int length = text.length();
            Spannable spannable = (Spannable)tipsView.getText();
            URLSpan spans[] = spannable.getSpans(0, length, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // clearSpans strips every span from the copy. Each old URLSpan's start and end are
            // then reused for a LinkSpanListener, so the link text keeps its place but no longer
            // carries a URLSpan, which would open its href as a URI.
            ssb.clearSpans();
            for (URLSpan span : spans)
            {
                ssb.setSpan(new LinkSpanListener(this), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            tipsView.setText(ssb);
        }
        // Sending a code and confirming both start disabled, and the send button is greyed out.
        sendCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
        sendCodeButton.setClickable(false);
        confirmButton.setEnabled(false);
        codeEditView.addTextChangedListener(new CodeTextWatcher(this));
        setOnClickListener(R.id.codeBt, R.id.selectTv, R.id.confirmBt);
        // One watcher instance is shared by the bank label and the card field, so a change in
        // either runs the same check.
        ButtonStateWatcher buttonStateWatcher = new ButtonStateWatcher(this);
        selectBankView.addTextChangedListener(buttonStateWatcher);
        bankIdView.addTextChangedListener(buttonStateWatcher);
        sendCodeButton.setClickable(false);
        sendCodeButton.setBackgroundResource(R.color.textcolor_gray_light);
    }

    private void loadBankList()
    {
        RequestParams requestparams = new RequestParams();
        // Page 1 with a page size of 10000 asks for the whole list in one request.
        requestparams.put("startpage", "1");
        requestparams.put("pagecount", "10000");
        DialogUtil.showProgressDialog(this, "\u83B7\u53D6\u4E2D...");
        Api.getBankList(requestparams, new BankListCallback(this, context));
    }

    private void requestSmsCode()
    {
        // The trimmed card number is stored in bankId here, and bindCard later reuses it.
        bankId = bankIdView.getText().toString().trim();
        if (StringUtil.isBlank(bankId))
        {
            showToast("\u8BF7\u8F93\u5165\u94F6\u884C\u5361\u5361\u53F7");
        } else
        {
            RequestParams requestparams = new RequestParams();
            // Only the selected bank's bid is sent. The card number is checked for blankness but
            // not included.
            requestparams.put("bid", selectedBank.getBid());
            DialogUtil.showProgressDialog(this, "\u52A0\u8F7D\u4E2D...");
            Api.getAddBankSms(requestparams, new SmsSendCallback(this, context));
        }
    }

    private void bindCard()
    {
        branchBankName = bankNameView.getText().toString().trim();
        // With no city tag, cityCode and provinceCode keep their earlier values, which are null if
        // never set. The province code is the first two characters plus four zeros: "123456" gives
        // "120000". A tag shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (selectCityView.getTag() != null)
        {
            cityCode = (String)selectCityView.getTag();
            provinceCode = cityCode.substring(0, 2) + "0000";
        }
        // Checks run in order, region first and then branch name. Each failure shows a toast and
        // sends nothing.
        if (StringUtil.isBlank(regionId))
        {
            showToast("\u8BF7\u9009\u62E9\u5F00\u6237\u57CE\u5E02");
            return;
        }
        if (StringUtil.isBlank(branchBankName))
        {
            showToast("\u8BF7\u586B\u5199\u5F00\u6237\u884C\u540D\u79F0");
        } else
        {
            // onClick sets inputCode just before this call, and bankId comes from the last SMS
            // code request.
            RequestParams requestparams = new RequestParams();
            requestparams.put("bid", selectedBank.getBid());
            requestparams.put("bankkey", selectedBank.getBankkey());
            requestparams.put("bankid", bankId);
            requestparams.put("regionid", regionId);
            requestparams.put("provincecode", provinceCode);
            requestparams.put("citycode", cityCode);
            requestparams.put("smscode", inputCode);
            requestparams.put("brabankname", branchBankName);
            DialogUtil.showProgressDialog(this, "\u52A0\u8F7D\u4E2D...");
            Api.addUserBank(requestparams, new BindCardCallback(this, context));
        }
    }

    /**
     * Resets the count to 60, shows the first label, schedules the next message and greys out the
     * send button. Within this class, only resetCodeButton makes that button clickable again.
     */
    public void startCountdown()
    {
        countdownSeconds = 60;
        updateCountdown();
        sendCodeButton.setClickable(false);
        sendCodeButton.setBackgroundResource(R.color.textcolor_gray_light);
    }

    /**
     * True only when a bank is chosen and the trimmed card number has at least 15 characters. For
     * example, 14 digits give false and 16 give true. The characters are not checked for being
     * digits.
     */
    final boolean isCardInputValid()
    {
        boolean flag = false;
        String cardNumber = bankIdView.getText().toString().trim();
        if (selectedBank != null && !StringUtil.isBlank(cardNumber) && cardNumber.length() >= 15)
            flag = true;
        return flag;
    }

    /**
     * Closes at once when the card field is empty and no code was sent. Otherwise a cancelable
     * dialog asks first, and CloseOnOkListener handles its OK.
     */
    private void confirmExit()
    {
        if (StringUtil.isNotEmpty(bankIdView.getText().toString().trim()) || codeSent)
        {
            DialogUtil.showCancelableConfirmDialog(this, "\u653E\u5F03\u94F6\u884C\u5361\u7ED1\u5B9A\uFF1F", new CloseOnOkListener(this));
        } else
        {
            finish();
        }
    }

    /**
     * Freezes the bank choice and card number, greys the number and moves focus to the code field.
     * With its click listener removed, the bank label stays inert even if it is enabled again
     * later.
     */
    final void lockBankInput()
    {
        int gray = getResources().getColor(R.color.textcolor_gray_light);
        selectBankView.setEnabled(false);
        selectBankView.setClickable(false);
        selectBankView.setOnClickListener(null);
        bankIdView.setEnabled(false);
        bankIdView.setTextColor(gray);
        codeEditView.requestFocus();
        codeEditView.requestFocusFromTouch();
    }

    /**
     * Leaves the countdown state: new label, clickable again, and the confirm-style background.
     */
    public void resetCodeButton()
    {
        sendCodeButton.setText("\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801");
        sendCodeButton.setClickable(true);
        sendCodeButton.setBackgroundResource(R.drawable.btn_confirm_square);
    }

    /**
     * Shows countdownSeconds once and posts a message with what set to 1 on timerHandler, one
     * second later. This method does not change the count itself.
     */
    public void updateCountdown()
    {
        sendCodeButton.setText(countdownSeconds + "\u79D2\u540E\u91CD\u65B0\u83B7\u53D6");
        Message message = new Message();
        message.what = 1;
        timerHandler.sendMessageDelayed(message, 1000L);
    }

    /**
     * Names are built in bankList order, so the item index the dialog reports is also the index
     * into bankList.
     */
    protected void showBankChooser()
    {
        String[] names = new String[bankList.size()];
        for (int i = 0; i < bankList.size(); i++)
            names[i] = bankList.get(i).getBankname();

        (new AlertDialog.Builder(this)).setItems(names, new BankChooseListener(this)).create().show();
    }

    /**
     * Two-button dialog whose clicks go to StartIdentityAuthListener.
     */
    protected void showIdentityDialog()
    {
        DialogUtil.showCustomConfirmDialog(this, "\u63D0\u793A", "\u9700\u5B9E\u540D\u8BA4\u8BC1\u624D\u80FD\u7ED1\u5B9A\u94F6\u884C\u5361", "\u53D6\u6D88", "\u7ACB\u5373\u5B9E\u540D", new StartIdentityAuthListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view)
    {
        // The soft keyboard is hidden first, for every click.
        hideSoftInput();
        switch (view.getId())
        {
        case R.id.confirmBt:
            // A blank code shows a toast and stops. Otherwise the trimmed code stays in inputCode
            // for bindCard to send.
            inputCode = codeEditView.getText().toString().trim();
            if (StringUtil.isBlank(inputCode))
            {
                showToast("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801");
                break;
            }
            bindCard();
            break;
        case R.id.selectTv:
            // With no banks loaded yet, the tap fetches the list instead of opening the chooser.
            if (bankList.size() <= 0)
            {
                loadBankList();
                break;
            }
            showBankChooser();
            break;
        case R.id.codeBt:
            requestSmsCode();
            break;
        // The title back button shares confirmExit with the hardware back key.
        case R.id.titleLeftTv:
            confirmExit();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Order matters: the layout is set before initViews so its lookups find views, and the
        // identity check with VerificationResultListener runs last.
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_card_add_llpay);
        initViews();
        checkIdentityStatus(new VerificationResultListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed by returning true, so it only leads out through confirmExit. Other keys
        // get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
        {
            confirmExit();
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart()
    {
        // Registered here and unregistered in onStop, so each start must pair with a stop.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        super.onStart();
        // listen for incoming SMS to fill in the verification code
        smsReceiver = new SmsCodeReceiver();
        IntentFilter intentfilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE priority asks for the SMS broadcast ahead of lower-priority receivers.
        intentfilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentfilter);
        smsReceiver.setListener(new AutoFillSmsListener(this));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unregisterReceiver(smsReceiver);
    }
}
