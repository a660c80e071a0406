/*
 * Robolectric tests that walk a user through registering, logging in, resetting the login password
 * and setting the pay password. Each test first sets up its state, either through the shared
 * ScreenTest helpers such as loggedIn and verified or through TestState calls for server requests
 * and SMS codes. It then types into and clicks each screen, follows the activity it starts with
 * next, and checks toasts, dialogs and the stored CookiePrefs. Server replies arrive later than
 * the click, so waitFor guards those assertions. Checks done on the screen itself are asserted
 * right after the click.
 */
package com.zentania.ui.login;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.TestState;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.more.my.MySetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** Registering, logging in and the login and pay passwords, as a user goes through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

	@Test
	public void theGateAsksForThePhoneThenThePasswordOfTheSavedUser() {
		// The login extra sends MainActivity straight to the phone screen.
		MainActivity main = open(MainActivity.class, new Intent().putExtra("login", true));
		RegisterPhoneActivity phone = next(main, RegisterPhoneActivity.class);
		assertFalse(phone.isFinishing());

		com.zentania.bean.Cookies saved = new com.zentania.bean.Cookies();
		saved.setUsername(PHONE);
		CookiePrefs.getInstance().saveCookies(saved);
		// With a username saved, the phone screen finishes at once and passes the number on as
		// phoneStr.
		phone = open(RegisterPhoneActivity.class, new Intent());
		assertTrue(phone.isFinishing());
		assertEquals(PHONE, shadowOf(phone).getNextStartedActivity().getStringExtra("phoneStr"));
		// Switching user keeps the phone screen.
		assertFalse(open(RegisterPhoneActivity.class, new Intent().putExtra("isSwitch", true)).isFinishing());
	}

	@Test
	public void registerInThreeStepsWithTheSmsCodeAndAnInviteCode() throws Exception {
		RegisterPhoneActivity phone = open(RegisterPhoneActivity.class, new Intent());
		click(phone, R.id.agreementTv);
		// The agreement link opens WebActivity on the register URL.
		assertEquals(AppConfig.registerUrl, shadowOf(phone).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
		assertFalse(phone.findViewById(R.id.confirmBt).isEnabled());
		type(phone, R.id.phoneEt, "1391234567");
		((CheckBox) phone.findViewById(R.id.agreementCb)).setChecked(false);
		click(phone, R.id.confirmBt);
		assertEquals("请阅读并同意金猪8用户使用协议", toast());
		((CheckBox) phone.findViewById(R.id.agreementCb)).setChecked(true);
		click(phone, R.id.confirmBt);
		// A ten-digit number is rejected with a dialog and never reaches the server.
		assertEquals("请输入正确的手机号码", dialog());
		type(phone, R.id.phoneEt, PHONE);
		click(phone, R.id.confirmBt);
		waitFor(phone::isFinishing);

		RegisterCodeActivity code = next(phone, RegisterCodeActivity.class);
		assertEquals("60秒后重新获取", text(code, R.id.codeBt));
		// The code comes by SMS only; the server checks the one typed.
		String sent = TestState.smsCode(PHONE);
		// This picks a code that always differs from the one that was sent: 111111 if the sent
		// code is 000000, otherwise 000000.
		type(code, R.id.codeEt, "000000".equals(sent) ? "111111" : "000000");
		click(code, R.id.confirmBt);
		waitFor(() -> "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e".equals(toast()));
		assertFalse(code.isFinishing());
		// After the minute a new code can be asked for; it counts down again.
		idle(61000);
		click(code, R.id.codeBt);
		waitFor(() -> text(code, R.id.codeBt).startsWith("60"));
		assertEquals("60秒后重新获取", text(code, R.id.codeBt));
		// The second code that was sent is read again here, so the code from the first request is
		// not reused.
		type(code, R.id.codeEt, TestState.smsCode(PHONE));
		click(code, R.id.confirmBt);
		waitFor(code::isFinishing);

		AppConfig.isLogEnabled = true;
		RegisterPasswordActivity password = next(code, RegisterPasswordActivity.class);
		type(password, R.id.nicknameEt, "小张");
		type(password, R.id.passwordEt, PASSWORD);
		type(password, R.id.passwordEt2, PASSWORD + "9");
		click(password, R.id.confirmBt);
		// The mismatch toast appears without waitFor, so this check happens before any request is
		// sent.
		assertEquals("两次密码不相同", toast());
		type(password, R.id.passwordEt2, PASSWORD);
		assertTrue(password.findViewById(R.id.inviteLL).isShown());
		// Clicking the invite row opens the field for an invite code.
		click(password, R.id.inviteLL);
		type(password, R.id.inviteCodeEt, "Z10000");
		click(password, R.id.confirmBt);
		waitFor(password::isFinishing);
		AppConfig.isLogEnabled = false;
		assertEquals("注册成功", toast());
		assertTrue(CookiePrefs.getInstance().isLoggedIn());
		assertEquals(PHONE, CookiePrefs.getInstance().getUsername());

		// The phone is taken now: the first step goes to the login.
		phone = open(RegisterPhoneActivity.class, new Intent().putExtra("isSwitch", true));
		type(phone, R.id.phoneEt, PHONE);
		click(phone, R.id.confirmBt);
		waitFor(phone::isFinishing);
		assertEquals(PHONE, next(phone, LoginActivity.class).getIntent().getStringExtra("phoneStr"));
	}

	@Test
	public void loginSavesTheSessionAndAsksForTheWealthTab() throws Exception {
		// The account is registered directly through the server helper, using a freshly sent SMS
		// code.
		call("register", "username", PHONE, "password", PASSWORD, "smscode", TestState.sendSms(PHONE));
		MainActivity.pendingTabIndex = 1;
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("phoneStr", PHONE));
		assertEquals("139 **** 5678", text(login, R.id.phoneTv));
		assertFalse(login.findViewById(R.id.confirmBt).isEnabled());
		type(login, R.id.passwordEt, "12345");
		click(login, R.id.confirmBt);
		// A five-character password is refused on the screen before any request.
		assertEquals("\u5bc6\u7801\u957f\u5ea6\u4e0d\u6b63\u786e", toast());
		type(login, R.id.passwordEt, "wrong88");
		click(login, R.id.confirmBt);
		waitFor(() -> "密码错误".equals(toast()));
		// A wrong password reported by the server leaves the user logged out.
		assertFalse(CookiePrefs.getInstance().isLoggedIn());

		type(login, R.id.passwordEt, PASSWORD);
		click(login, R.id.confirmBt);
		waitFor(login::isFinishing);
		assertEquals(PHONE, call("fetchUserInfo").optString("username"));
		// pendingTabIndex was 1 before the login and is 2 after it.
		assertEquals(2, MainActivity.pendingTabIndex);

		login = open(LoginActivity.class, new Intent().putExtra("phoneStr", PHONE));
		// The title's right-hand button opens the phone screen in switch mode.
		click(login, R.id.titleRightTv);
		assertTrue(next(login, RegisterPhoneActivity.class).getIntent().getBooleanExtra("isSwitch", false));
	}

	@Test
	public void findTheLoginPasswordWithNameIdAndSmsCode() throws Exception {
		verified();
		// The stored cookies are overwritten with an empty object before the login screen opens.
		CookiePrefs.getInstance().saveCookies(new com.zentania.bean.Cookies());
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("phoneStr", PHONE));
		click(login, R.id.forgetTv);
		FindPWActivity find = next(login, FindPWActivity.class);
		assertFalse(find.phoneTv.isEnabled());
		type(find, R.id.realNameTv, NAME);
		type(find, R.id.identityTv, "110105194912310011");
		click(find, R.id.codeBt);
		// A wrong ID number shows a dialog, so the wait is for a dialog that has content.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
		assertEquals("真实姓名或身份证号码不正确", dialog());

		type(find, R.id.identityTv, ID);
		click(find, R.id.codeBt);
		waitFor(() -> find.codeSent);
		// Once a code has been sent, the name field is locked.
		assertFalse(find.findViewById(R.id.realNameTv).isEnabled());
		// Asking for a code hands out neither the code nor the user's session.
		JSONObject sent = call("getNewPasscode", "username", PHONE, "idcardname", NAME, "idcard", ID);
		assertFalse(sent.has("smscode") || sent.has("tempmd5"));
		// Putting "1" in front makes the typed code differ from the one that was sent.
		type(find, R.id.codeEt, "1" + TestState.smsCode(PHONE));
		click(find, R.id.confirmBt);
		waitFor(() -> "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e".equals(toast()));
		type(find, R.id.codeEt, TestState.smsCode(PHONE));
		click(find, R.id.confirmBt);
		waitFor(find::isFinishing);
		FindPWConfirmActivity confirm = next(find, FindPWConfirmActivity.class);
		type(confirm, R.id.passwordEt, "newpass1");
		type(confirm, R.id.passwordEt2, "newpass1");
		click(confirm, R.id.confirmBt);
		waitFor(confirm::isFinishing);
		// Logging in through the server helper with the new password.
		call("login", "username", PHONE, "password", "newpass1");
	}

	@Test
	public void changeTheLoginPasswordFromSettings() throws Exception {
		loggedIn();
		MySetActivity settings = open(MySetActivity.class, new Intent());
		click(settings, R.id.loginPwLL);
		EditLoginPWActivity edit = next(settings, EditLoginPWActivity.class);
		click(edit, R.id.codeBt);
		waitFor(() -> edit.codeSent);
		assertEquals("60秒后可重发", text(edit, R.id.codeBt));
		// A single digit can never match the sent code.
		type(edit, R.id.codeEt, "1");
		click(edit, R.id.confirmBt);
		waitFor(() -> "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e".equals(toast()));
		type(edit, R.id.codeEt, TestState.smsCode(PHONE));
		click(edit, R.id.confirmBt);
		waitFor(edit::isFinishing);

		EditLoginPWConfirmActivity confirm = next(edit, EditLoginPWConfirmActivity.class);
		type(confirm, R.id.passwordEt, "abc");
		type(confirm, R.id.passwordEt2, "abc");
		click(confirm, R.id.confirmBt);
		// Three characters fall outside the 6 to 16 range named in the toast.
		assertEquals("请控制密码长度在6-16位", toast());
		type(confirm, R.id.passwordEt, "newpass2");
		type(confirm, R.id.passwordEt2, "newpass2");
		click(confirm, R.id.confirmBt);
		waitFor(confirm::isFinishing);
		assertEquals("登录密码修改成功", toast());
		// A direct request without a fresh code is refused.
		assertEquals("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e", TestState.reply("editloginpass", "password", "newpass3").optString("msg"));
		call("login", "username", PHONE, "password", "newpass2");
	}

	@Test
	public void setThePayPasswordWithNameIdAndSmsCode() throws Exception {
		verified();
		EditPayPWActivity edit = open(EditPayPWActivity.class, new Intent());
		// A name that does not match the ID number is reported by toast on this screen, not by a
		// dialog.
		type(edit, R.id.realNameEt, "李四");
		type(edit, R.id.identityEt, ID);
		click(edit, R.id.codeBt);
		waitFor(() -> "真实姓名或身份证号码不正确".equals(toast()));
		type(edit, R.id.realNameEt, NAME);
		click(edit, R.id.codeBt);
		waitFor(() -> edit.codeSent);
		assertFalse(edit.findViewById(R.id.identityEt).isEnabled());
		// After the code is sent, the ID field is locked and confirm is not clickable yet, before
		// any code is typed.
		assertFalse(edit.findViewById(R.id.confirmBt).isClickable());
		type(edit, R.id.codeEt, TestState.smsCode(PHONE));
		click(edit, R.id.confirmBt);
		waitFor(edit::isFinishing);

		EditPayPWConfirmActivity confirm = next(edit, EditPayPWConfirmActivity.class);
		type(confirm, R.id.passwordEt, "paypass1");
		type(confirm, R.id.passwordEt2, "paypass1");
		click(confirm, R.id.confirmBt);
		waitFor(confirm::isFinishing);
		assertEquals("支付密码设置成功", toast());
		// Changing it needs the code sent to the phone.
		assertEquals("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e", TestState.reply("editJyPass", "password", "paypass2", "idcard", ID,
				"zsname", NAME).optString("msg"));
	}

	@Test
	public void anSmsWithTheCodeFillsTheField() {
		RegisterCodeActivity code = open(RegisterCodeActivity.class,
				new Intent().putExtra("phoneStr", PHONE));
		// A single 3GPP SMS PDU is built: a fixed header whose last byte is the body length,
		// followed by the UTF-16BE text containing a six-digit code.
		byte[] body = "您的验证码是482913".getBytes(StandardCharsets.UTF_16BE);
		byte[] head = { 0x00, 0x04, 0x0B, (byte) 0x91, 0x31, 0x08, 0x10, (byte) 0x83, 0x00, (byte) 0xF0, 0x00, 0x08,
				0x62, 0x21, 0x61, 0x71, 0x00, 0x00, 0x00, (byte) body.length };
		byte[] pdu = new byte[head.length + body.length];
		System.arraycopy(head, 0, pdu, 0, head.length);
		System.arraycopy(body, 0, pdu, head.length, body.length);
		// The broadcast carries the pdus and format extras, and the screen picks out the digits
		// from it, fills the field and enables confirm.
		code.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu }).putExtra("format", "3gpp"));
		idle(0);
		assertEquals("482913", text(code, R.id.codeEt));
		assertEquals("已自动填写短信验证码", toast());
		assertTrue(code.findViewById(R.id.confirmBt).isEnabled());
	}
}
