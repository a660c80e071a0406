/*
 * Tests real-name verification, binding a bank card and editing it, including the city picker,
 * under Robolectric against a local server. Each test logs in a different phone number, so
 * server-side state such as a used ID number can be carried from one user to the next within a
 * test. Tests read and set the activities' fields directly (buttons, wheels, the selected bank)
 * and wait for dialogs and toasts through await. Server-side checks such as the SMS code are
 * driven through TestState, which can read the code the server issued.
 */
package com.zentania.ui.more.newcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.bean.Bank;
import com.zentania.bean.Card;
import com.zentania.server.AppServer;
import com.zentania.ui.more.my.MyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** Real name, binding and editing a bank card, the city picker, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

	/**
	 * Set in startServer and stopped after each test.
	 */
	private AppServer server;

	/** The server run on a data file outside stubs/server (README's -Dzentania.data): cards still bind. */
	@Before
	public void startServer() throws Exception {
		// Clears the test state before each start.
		TestState.reset();
		File data = new File("target/card-data/data.json");
		data.getParentFile().mkdirs();
		// Copies the stub data over any earlier copy, so every test starts from the same content
		// while the server writes into the copy.
		Files.copy(new File("stubs/server/data.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
		server = TestState.startServer(data);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls until the shown value equals expected, then asserts it again, so a timeout fails with
	 * both values in the message. The comparison uses equals, so expected must box to the same
	 * type, for example the Integer 4 against a list size or the Boolean true.
	 */
	private static void await(Activity activity, Object expected, java.util.function.Supplier<Object> shown)
			throws InterruptedException {
		TestState.waitFor(() -> expected.equals(shown.get()));
		assertEquals(expected, shown.get());
	}

	/**
	 * Returns "" while no dialog is showing, so await keeps polling until a visible one has the
	 * text.
	 */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.content);
		return content == null ? "" : content.getText().toString();
	}

	/**
	 * Confirm stays disabled until both the name and the ID field are filled. The screen is
	 * returned so the caller can retry with other input.
	 */
	private static IdentityAuthActivity submitIdentity(String name, String id) {
		IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
		assertFalse(auth.confirmButton.isEnabled());
		auth.realNameEt.setText(name);
		auth.identityNoEt.setText(id);
		assertTrue(auth.confirmButton.isEnabled());
		auth.confirmButton.performClick();
		return auth;
	}

	@Test
	public void realNameIsVerifiedOrReviewedAndShownMasked() throws Exception {
		TestState.logIn("13900000001");
		IdentityAuthActivity auth = submitIdentity("张三", "110105194912310021");
		// This toast is asserted right after the click, without waiting.
		assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
		auth.identityNoEt.setText("11010519491231002X");
		auth.confirmButton.performClick();
		await(auth, "实名认证成功", CardTest::dialogText);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		// Confirming the success dialog returns RESULT_OK to the caller and finishes the screen.
		assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
		assertTrue(auth.isFinishing());

		// The same ID number for another user is refused; a 15-digit one goes to review.
		TestState.logIn("13900000002");
		auth = submitIdentity("李四", "11010519491231002X");
		await(auth, "该身份证号码已被其他账户使用", CardTest::dialogText);
		auth.identityNoEt.setText("110105491231002");
		auth.confirmButton.performClick();
		await(auth, "提交成功，请等待客服审核", CardTest::dialogText);

		AddCardLLpay add = Robolectric.buildActivity(AddCardLLpay.class).setup().get();
		// While the real name is under review, the card screen shows only this dialog, and
		// confirming it finishes the screen and starts the identity info screen.
		await(add, "实名信息审核中", CardTest::dialogText);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		assertTrue(add.isFinishing());
		// The info screen is built from the intent the card screen started, so it receives the
		// extras that screen gave.
		Activity info = Robolectric.buildActivity(IdentityInfoActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
		assertEquals("身份信息(审核中)", ((TextView) info.findViewById(R.id.titleNameTv)).getText().toString());
		assertEquals("*四", ((TextView) info.findViewById(R.id.realNameEt)).getHint().toString());
		// For the 15-digit number 110105491231002, the hint keeps the first 4 and last 4 digits:
		// 1101 and 1002. The masked groups keep their fixed shape.
		assertEquals("1101 ** **** **** 1002", ((TextView) info.findViewById(R.id.identityNoEt)).getHint().toString());
	}

	@Test
	public void bindsACardThenEditsItsCity() throws Exception {
		TestState.logIn("13900000003");
		await(submitIdentity("张三", "11010519491231002X"), "实名认证成功", CardTest::dialogText);
		AddCardLLpay add = Robolectric.buildActivity(AddCardLLpay.class).setup().get();
		add.selectBankView.performClick();
		// The bank list arrives from the server, and the picker is used only after all 4 banks are
		// in.
		await(add, 4, () -> add.bankList.size());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("建设银行", add.selectBankView.getText().toString());
		TextView number = (TextView) add.findViewById(R.id.bankIdTv);
		number.setText("62170012345678");
		// A 14-digit card number leaves the SMS button unclickable, and a 19-digit one makes it
		// clickable.
		assertFalse(add.sendCodeButton.isClickable());
		number.setText("6217001234567890123");
		assertTrue(add.sendCodeButton.isClickable());

		add.selectCityView.performClick();
		BankCityPicker picker = BankCityPicker.getInstance(add);
		// Province index 3 and city index 2 give the region text checked below.
		picker.provinceWheel.setCurrentItem(3);
		picker.cityWheel.setCurrentItem(2);
		picker.pickerDialog.findViewById(R.id.bt_confirm).performClick();
		assertEquals("浙江省温州市", add.selectCityView.getText().toString());
		((TextView) add.findViewById(R.id.bankNameTv)).setText("温州支行");

		add.sendCodeButton.performClick();
		await(add, "验证码已发送", ShadowToast::getTextOfLatestToast);
		// After the code is sent, the card number is locked and the button counts down from 60
		// seconds.
		assertFalse(number.isEnabled());
		assertEquals("60秒后重新获取", add.sendCodeButton.getText().toString());
		// Advancing the main looper by 62 seconds runs the countdown past zero, so the button
		// resets and can be clicked again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
		assertEquals("重新获取验证码", add.sendCodeButton.getText().toString());
		assertTrue(add.sendCodeButton.isClickable());

		// The server checks the code typed; the app was not told it.
		add.codeEditView.setText("1" + TestState.smsCode("13900000003"));
		add.confirmButton.performClick();
		// Prefixing 1 makes the typed code differ from the issued one, and the server rejects it
		// with this toast.
		await(add, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e", ShadowToast::getTextOfLatestToast);
		add.codeEditView.setText(TestState.smsCode("13900000003"));
		add.confirmButton.performClick();
		await(add, "银行卡绑定成功", CardTest::dialogText);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		assertTrue(add.isFinishing());

		// The account centre shows the card and opens it for editing.
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		TextView bank = (TextView) my.findViewById(R.id.bankValueTv);
		await(my, "已绑定", () -> bank.getText().toString());
		my.findViewById(R.id.bankLL).performClick();
		// The card may be in before the real name state, which the click then fetches first.
		await(my, true, () -> shadowOf(my).peekNextStartedActivity() != null);
		EditCardLLpay edit = Robolectric.buildActivity(EditCardLLpay.class, shadowOf(my).getNextStartedActivity()).setup().get();
		// The edit screen is filled from the card passed in the intent, here the city chosen while
		// binding.
		assertEquals("浙江省温州市", edit.cityView.getText().toString());
		TextView branch = (TextView) edit.findViewById(R.id.bankNameTv);
		branch.setText("");
		edit.findViewById(R.id.confirmBt).performClick();
		// An empty branch name is rejected with a toast, without waiting on the server.
		assertEquals("请填写开户行名称", ShadowToast.getTextOfLatestToast());
		edit.cityView.performClick();
		// Province 0 with the city wheel left as it is gives 北京市北京市 in the final check.
		BankCityPicker.getInstance(edit).provinceWheel.setCurrentItem(0);
		BankCityPicker.getInstance(edit).pickerDialog.findViewById(R.id.bt_confirm).performClick();
		branch.setText("北京分行");
		edit.findViewById(R.id.confirmBt).performClick();
		await(edit, "修改成功", CardTest::dialogText);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		assertTrue(edit.isFinishing());

		MyActivity reopened = Robolectric.buildActivity(MyActivity.class).setup().get();
		await(reopened, "已绑定", () -> ((TextView) reopened.findViewById(R.id.bankValueTv)).getText().toString());
		reopened.findViewById(R.id.bankLL).performClick();
		await(reopened, true, () -> shadowOf(reopened).peekNextStartedActivity() != null);
		Card card = (Card) shadowOf(reopened).getNextStartedActivity().getSerializableExtra("card");
		// The card number 6217001234567890123 comes back masked to its first and last 4 digits,
		// with the new region and branch.
		assertEquals("北京市北京市 北京分行 6217 **** **** 0123", card.getRegionname() + " " + card.getBrabankname() + " " + card.getCarid());
	}

	@Test
	public void withoutRealNameTheCardScreenAsksForIt() throws Exception {
		TestState.logIn("13900000004");
		AddCardLLpay add = Robolectric.buildActivity(AddCardLLpay.class).setup().get();
		// Keeps the first dialog so it can be confirmed after the second one.
		await(add, "尚未实名", CardTest::dialogText);
		Dialog unverified = ShadowDialog.getLatestDialog();
		// The SMS step too asks for the real name first ("111").
		add.selectedBank = new Gson().fromJson("{\"bid\":\"1\"}", Bank.class);
		((TextView) add.findViewById(R.id.bankIdTv)).setText("6217001234567890123");
		add.sendCodeButton.performClick();
		await(add, "需实名认证才能绑定银行卡", CardTest::dialogText);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		// The SMS step's dialog starts the identity screen for a result, so the card screen stays
		// open.
		Intent auth = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(IdentityAuthActivity.class.getName(), auth.getComponent().getClassName());

		unverified.findViewById(R.id.bt_confirm).performClick();
		assertEquals(IdentityAuthActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		// Confirming the first dialog instead starts the identity screen plainly and finishes the
		// card screen.
		assertTrue(add.isFinishing());
	}
}
