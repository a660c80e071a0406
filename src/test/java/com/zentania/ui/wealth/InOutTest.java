/*
 * Runs recharge and withdrawal through their screens against the test server, and checks both what
 * the screens show and the balance that getNewUserInfo reports afterwards. A recharge goes from
 * the amount screen through a confirm dialog to the pay SDK and then to a result screen; the
 * balance moves only once the server gets a correctly signed notify for the order. A withdrawal
 * needs a pay password, checks the amount against the balance and the password on the server, and
 * asks before charging a fee on small amounts; a withdraw coupon skips that question.
 */
package com.zentania.ui.wealth;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yintong.pay.utils.MobileSecurePayer;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.server.AppServer;
import com.zentania.server.ServerUsers;
import com.zentania.ui.login.EditPayPWActivity;
import com.zentania.ui.wealth.inout.PayOnline4LLPayActivity;
import com.zentania.ui.wealth.inout.PayOnlineResultActivity;
import com.zentania.ui.wealth.inout.Transfer2BankActivity;
import com.zentania.ui.wealth.inout.Transfer2BankConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Recharge through the LianLian stand-in, and withdrawal to the bound card. */
@RunWith(RobolectricTestRunner.class)
public class InOutTest extends WealthTestBase {

	/**
	 * Clicks bt_confirm in the most recently shown dialog, so it has to run after that dialog has
	 * appeared.
	 */
	private static void okInDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
	}

	/**
	 * Reads amountaccount straight from the server, independent of any screen.
	 */
	private String balance() throws Exception {
		return call("getNewUserInfo").getString("amountaccount");
	}

	@Test
	public void paidRechargeRaisesTheBalanceUnpaidDoesNot() throws Exception {
		login();
		cardAndPassword();
		PayOnline4LLPayActivity pay = open(PayOnline4LLPayActivity.class, null);
		EditText amount = pay.findViewById(R.id.inputEt);
		// The confirm button stays disabled while the amount field is empty.
		assertFalse(pay.findViewById(R.id.confirmBt).isEnabled());
		amount.setText("50");
		pay.findViewById(R.id.confirmBt).performClick();
		// 50 is below the 100 minimum and, further down, 60000 is above the 50,000 limit; both are
		// rejected in a dialog before the confirm question is asked.
		assertEquals("单笔充值最少100元，请重新输入", dialogText());
		amount.setText("60000");
		pay.findViewById(R.id.confirmBt).performClick();
		assertEquals("单笔限额5万元，请重新输入", dialogText());

		amount.setText("1000");
		// An order without risk items is paid all the same.
		ServerUsers.changeNextReply(server, "addMoney", (fields, reply) -> reply.getAsJsonArray("data").get(0).getAsJsonObject().remove("risk_item"));
		// The confirm question quotes the entered amount, and okInDialog answers it.
		pay.findViewById(R.id.confirmBt).performClick();
		assertEquals("确定充值1000元？", dialogText());
		okInDialog();
		// With no pay result prepared, the result Intent carries isSuccess false, the result
		// screen shows status code 9999, and the balance stays at 0.00.
		waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent failed = shadowOf(pay).getNextStartedActivity();
		assertFalse(failed.getBooleanExtra("isSuccess", true));
		PayOnlineResultActivity result = open(PayOnlineResultActivity.class, failed);
		assertEquals("未支付，交易状态码:9999", text(result, R.id.tipsTv));
		// The shown logo is identified through the shadow by the drawable resource id it was
		// created from.
		assertEquals(R.drawable.newpay_sban, shadowOf(((android.widget.ImageView) result.findViewById(R.id.logoIv)).getDrawable()).getCreatedFromResId());
		assertEquals("0.00", balance());

		// With a result of ret_code 0000 and SUCCESS, the screen starts the result with isSuccess
		// true and finishes itself.
		MobileSecurePayer.setNextResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\",\"result_pay\":\"SUCCESS\"}");
		pay.findViewById(R.id.confirmBt).performClick();
		okInDialog();
		waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("isSuccess", false));
		assertTrue(pay.isFinishing());
		// The pay service tells the server on the order's notify_url, signed: an unsigned or wrongly
		// signed notify is refused; the second signed one changes nothing.
		JsonObject order = JsonParser.parseString(MobileSecurePayer.lastOrder).getAsJsonObject();
		String url = order.get("notify_url").getAsString(), no = order.get("no_order").getAsString();
		String money = order.get("money_order").getAsString();
		// An unsigned notify and one signed with another key both return "1" and leave the balance
		// at 0.00. The first correctly signed notify returns "0" and credits 1000; the repeat also
		// returns "0", but the balance stays at 1000.00, so the order is credited once.
		assertEquals("1", TestState.notifyPaid(url, no, money, null));
		assertEquals("1", TestState.notifyPaid(url, no, money, "another-key"));
		assertEquals("0.00", balance());
		assertEquals("0", TestState.notifyPaid(url, no, money, payKey("wealth", "llpay")));
		assertEquals("0", TestState.notifyPaid(url, no, money, payKey("wealth", "llpay")));
		assertEquals("1000.00", balance());
		// Signed by the server over what the pay service gets; the merchant key stays there.
		Map<String, String> fields = new HashMap<String, String>();
		// Rebuilds every field of the order, sign included, as a string map, and recomputes the
		// signature over it with the merchant key.
		for (String field : order.keySet()) {
			fields.put(field, order.get(field).getAsString());
		}
		assertEquals(AppServer.sign(fields, payKey("wealth", "llpay")), order.get("sign").getAsString());
		// A fresh addMoney reply must not contain the merchant key.
		assertFalse(call("addMoney", "addamount", "100").toString().contains(payKey("wealth", "llpay")));
	}

	@Test
	public void withdrawChecksPasswordAndFeeThenLowersTheBalance() throws Exception {
		login();
		card();
		recharge("1000");
		Transfer2BankActivity first = open(Transfer2BankActivity.class, null);
		// Without a pay password, opening the screen shows a dialog whose OK leads to
		// EditPayPWActivity; editJyPass then sets 123456 on the server.
		waitUntil(() -> "尚未设置交易密码".equals(dialogText()));
		okInDialog();
		assertEquals(EditPayPWActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		call("editJyPass", "password", "123456", "idcard", "11010519491231002X", "zsname", "张三");

		Transfer2BankActivity withdraw = open(Transfer2BankActivity.class, null);
		// The balance is shown with a thousands separator, and the card number keeps only its last
		// four digits.
		waitUntil(() -> "1,000.00".equals(text(withdraw, R.id.yueTv)));
		assertEquals("6222 **** **** 3445", text(withdraw, R.id.idTv));
		EditText amount = withdraw.findViewById(R.id.amountEt);
		EditText password = withdraw.findViewById(R.id.passwordEt);
		amount.setText("2000");
		password.setText("000000");
		withdraw.findViewById(R.id.confirmTv).performClick();
		// 2000 exceeds the 1000 balance and is rejected by a toast that is asserted without
		// waiting.
		assertEquals("最大提取金额1000.00", ShadowToast.getTextOfLatestToast());
		amount.setText("50");
		withdraw.findViewById(R.id.confirmTv).performClick();
		// The wrong password is rejected in a dialog that appears only after a wait.
		waitUntil(() -> "交易密码错误".equals(dialogText()));
		password.setText("123456");
		withdraw.findViewById(R.id.confirmTv).performClick();
		// 50 is under 100, so a fee of 2.00 is asked about first; confirming leads on to the
		// confirm screen.
		waitUntil(() -> "提现金额低于100元，将收取手续费2.00元，是否继续提现？".equals(dialogText()));
		okInDialog();
		waitUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
		Transfer2BankConfirmActivity done = open(Transfer2BankConfirmActivity.class, shadowOf(withdraw).getNextStartedActivity());
		assertEquals("￥50.00", text(done, R.id.amountTv));
		assertEquals("工商银行", text(done, R.id.bankNameTv));
		assertEquals("尾号3445", text(done, R.id.bankCardTv));
		// The server balance drops by the amount withdrawn: 1000 − 50 = 950.00.
		assertEquals("950.00", balance());
	}

	@Test
	public void aWithdrawCouponWaivesTheFee() throws Exception {
		login();
		cardAndPassword();
		recharge("1000");
		// The newcomer gifts given at registration hold a withdraw coupon.
		Transfer2BankActivity withdraw = open(Transfer2BankActivity.class, null);
		// The coupon row becomes visible only once the screen has loaded the user's coupons.
		waitUntil(() -> withdraw.findViewById(R.id.selectLL).getVisibility() == View.VISIBLE);
		withdraw.findViewById(R.id.selectTv).performClick();
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The picker's second item is the 2 yuan withdraw coupon, and choosing it puts its name on
		// selectTv.
		assertEquals("2元提现券", picker.getItems()[1].toString());
		picker.clickOnItem(1);
		assertEquals("2元提现券", text(withdraw, R.id.selectTv));
		((EditText) withdraw.findViewById(R.id.amountEt)).setText("50");
		((EditText) withdraw.findViewById(R.id.passwordEt)).setText("123456");
		// With the coupon chosen, no fee question appears, and the confirm screen starts straight
		// after the click.
		withdraw.findViewById(R.id.confirmTv).performClick();
		waitUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
		assertEquals(Transfer2BankConfirmActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
		assertEquals("950.00", balance());
		// The coupon is used up: the server call returns null afterwards.
		assertEquals(null, call("getCouponWithdraw"));
	}
}
