/*
 * Drives the new-user guide with Robolectric against the app's server, using ScreenTest's helpers
 * to click, type and follow each activity a step starts. The first test walks every step in order
 * from the main screen: registration with a rejected and then an accepted SMS code, the profile
 * with an album picture written to the crop output file, the real-name check, the bank card, the
 * pay password and the closing step. The second test opens the profile step directly, skips it and
 * leaves the guide with the back key. Both depend on the static GuideBaseActivity.stepIndex, which
 * each test sets before a step opens.
 */
package com.zentania.ui.guide;

import static com.zentania.TestState.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.InputActivity;
import com.zentania.ui.login.ScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/** The new-user guide, step by step, as the main screen opens it the first time. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends ScreenTest {

	@Before
	public void firstStep() {
		// stepIndex is static and outlives each test, and only a guide that ends normally puts it
		// back to 0, so without this a test could start in the middle of the guide.
		GuideBaseActivity.stepIndex = 0;
	}

	/** Confirms a step and opens the one it goes on to. */
	private static <T extends Activity> T confirm(Activity step, Class<T> next) throws InterruptedException {
		// Waiting for the step to finish first makes sure the confirm click was accepted before
		// the started activity is looked up.
		click(step, R.id.confirmBt);
		waitFor(step::isFinishing);
		return next(step, next);
	}

	/** Types into InputActivity, opened by the row clicked. */
	private static void input(Activity step, int row, String text) {
		// The row click starts InputActivity, and its right title button accepts the typed text.
		click(step, row);
		InputActivity input = next(step, InputActivity.class);
		type(input, R.id.etInput, text);
		click(input, R.id.titleRightTv);
	}

	@Test
	public void theGuideRegistersAndSetsUpANewUser() throws Exception {
		// Opening MainActivity is enough, since it starts Step00 on its own.
		Step00 start = next(open(MainActivity.class, new Intent()), Step00.class);
		assertEquals("开始", text(start, R.id.confirmBt));
		click(start, R.id.confirmBt);

		Step010_Reg reg = next(start, Step010_Reg.class);
		// The code button stays disabled until a phone number is typed.
		assertFalse(reg.findViewById(R.id.codeBt).isEnabled());
		type(reg, R.id.phoneEt, PHONE);
		click(reg, R.id.codeBt);
		// The countdown starts at 60 seconds once the code request has gone through, and the wait
		// covers that round trip.
		waitFor(() -> text(reg, R.id.codeBt).startsWith("60"));
		assertEquals("60秒后重新获取", text(reg, R.id.codeBt));
		// Requesting the code must leave no error dialog showing; a null latest dialog counts as
		// none.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		type(reg, R.id.passwordEt, PASSWORD);
		type(reg, R.id.passwordEt2, PASSWORD);
		// The server checks the code typed when it registers the phone.
		type(reg, R.id.codeEt, "1" + TestState.smsCode(PHONE));
		click(reg, R.id.confirmBt);
		// The rejection toast must arrive before the real code is typed.
		waitFor(() -> "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e".equals(toast()));
		type(reg, R.id.codeEt, TestState.smsCode(PHONE));
		Step011_Info info = confirm(reg, Step011_Info.class);
		// Registering leaves the user logged in.
		assertTrue(CookiePrefs.getInstance().isLoggedIn());

		// The profile step can be skipped, and confirming it without a nickname is refused with a
		// toast.
		assertEquals(View.VISIBLE, info.findViewById(R.id.skipLL).getVisibility());
		click(info, R.id.confirmBt);
		assertEquals("昵称不能为空", toast());
		input(info, R.id.nickNameLL, "小张");
		input(info, R.id.emailLL, "zhang@example.com");
		click(info, R.id.sexLL);
		// Item 0 of the sex chooser is the option the text check then expects.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("男", text(info, R.id.sexTv));
		// A picture from the album, cropped by the crop screen into the file the app names.
		click(info, R.id.logoLL);
		// Item 1 of the picture chooser picks from the album; the picker's result then makes the
		// step start the crop screen with an output uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(info).getNextStartedActivity();
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		// The test writes an 8x8 PNG at the crop output path itself, creating the folder first,
		// before it returns the crop result.
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		cropped.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cropped)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
		Step012_OK saved = confirm(info, Step012_OK.class);
		assertEquals("小张", call("fetchUserInfo").optString("nickname"));
		String photo = call("fetchUserInfo").optString("headphoto_url");
		// The photo the server serves back has exactly the cropped file's byte length.
		assertEquals(cropped.length(), new URL(photo).openStream().readAllBytes().length);

		assertEquals("下一步(实名认证)", text(saved, R.id.confirmBt));
		Step02 identity = confirm(saved, Step02.class);
		type(identity, R.id.realNameEt, NAME);
		// A three-digit id number is refused and the step stays open.
		type(identity, R.id.identityNoEt, "123");
		click(identity, R.id.confirmBt);
		assertFalse(identity.isFinishing());
		type(identity, R.id.identityNoEt, ID);
		Step020 identityShown = confirm(identity, Step020.class);
		// The identity step passes the id number on as the idcard extra.
		assertEquals(ID, identityShown.getIntent().getStringExtra("idcard"));

		Step03 card = confirm(identityShown, Step03.class);
		click(card, R.id.confirmBt);
		// Confirming before a bank is chosen shows a dialog asking for one.
		assertEquals("请选择开户银行", dialog());
		click(card, R.id.selectLL);
		// The bank list loads from the server before its chooser can be used.
		waitFor(() -> card.bankList.size() > 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("建设银行", text(card, R.id.selectTv));
		click(card, R.id.selectCityLL);
		// The city dialog's confirm button accepts its preselected city, which leaves some city
		// text.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		assertTrue(text(card, R.id.selectCityTv).length() > 0);
		type(card, R.id.bankIdTv, "6217000010001234567");
		type(card, R.id.branchNameTv, "北京分行");
		Step030 cardShown = confirm(card, Step030.class);
		assertEquals("建设银行", text(cardShown, R.id.bankNameTv));

		Step04 pay = confirm(cardShown, Step04.class);
		type(pay, R.id.passwordEt, "paypass1");
		type(pay, R.id.passwordEt2, "paypass2");
		click(pay, R.id.confirmBt);
		// Pay passwords that differ are refused with a toast.
		assertEquals("两次密码不相同", toast());
		type(pay, R.id.passwordEt2, "paypass1");
		Step040 end = confirm(pay, Step040.class);
		assertEquals(View.GONE, end.findViewById(R.id.exitLL).getVisibility());
		click(end, R.id.confirmBt);
		assertTrue(end.isFinishing());
		// Ending the guide puts the static step index back to 0.
		assertEquals(0, GuideBaseActivity.stepIndex);
		open(MainActivity.class, new Intent());
		// After the guide, the main screen shows a dialog offering to recharge before buying
		// products; any shown dialog with that content text counts.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.content) != null
				&& "您的账户充值成功后才能购买理财产品，是否立即充值？".equals(((TextView) d.findViewById(R.id.content)).getText().toString())));
	}

	@Test
	public void stepsCanBeLeftAndTheProfileSkipped() {
		// The step index is set as if the guide had already reached the profile step.
		GuideBaseActivity.stepIndex = 2;
		Step011_Info info = open(Step011_Info.class, new Intent());
		// Skipping finishes the step and still opens the saved step, which shows no skip row.
		click(info, R.id.skipLL);
		assertTrue(info.isFinishing());
		Step012_OK saved = next(info, Step012_OK.class);
		assertEquals(View.GONE, saved.findViewById(R.id.skipLL).getVisibility());
		// The back key asks before leaving the guide; confirming finishes the step and turns the
		// recharge tip off.
		saved.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出新手向导吗？", dialog());
		confirmDialog();
		assertTrue(saved.isFinishing());
		assertFalse(CommonPrefs.getInstance().isTipPay());
	}
}
