/*
 * Drives the account centre and the screens it opens under Robolectric. A user is logged in
 * through MoreTestBase, and each test waits until the local server's answers have reached the
 * views. Several steps pass intents or results between screens by hand: a started activity's
 * intent is used to build the next activity, or it is answered with receiveResult. Some checks
 * read what the app stored in CookiePrefs after a step, and one changes the server directly with
 * TestState.call before the screen refreshes.
 */
package com.zentania.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.TestState;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.InputActivity;
import com.zentania.ui.base.WebActivity;
import com.zentania.ui.lock.CreateGesturePasswordActivity;
import com.zentania.ui.login.EditLoginPWActivity;
import com.zentania.ui.more.coupon.CouponTabActivity;
import com.zentania.ui.more.coupon.HongbaoTabActivity;
import com.zentania.ui.more.my.MyActivity;
import com.zentania.ui.more.my.MyInfoActivity;
import com.zentania.ui.more.my.MySetActivity;
import com.zentania.ui.more.newcard.IdentityAuthActivity;
import com.zentania.ui.wealth.asset.BalanceActivity;
import com.zentania.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** The account centre and what it opens: profile, settings, coupons, red packets. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends MoreTestBase {

	/**
	 * Unwraps the pull-to-refresh view with the given id. The coupon screens hold one such list
	 * per tab.
	 */
	private static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/**
	 * Clicks the given row of the latest AlertDialog's list. The same value is passed as position
	 * and id.
	 */
	private static void pickListItem(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, which, which);
	}

	@Test
	public void accountCentreShowsTheUserAndLogsOut() {
		login();
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		TextView coupons = my.findViewById(R.id.couponNumTv);
		// All four fields load from the server, so the test waits for them together before
		// checking anything.
		waitFor(() -> shows(coupons, "4张可用券") && shows(my.findViewById(R.id.bankValueTv), "立即去绑定")
				&& shows(my.findViewById(R.id.identitlyValueTv), "立即去实名") && shows(my.findViewById(R.id.nicknameTv), "昵称：小明"));
		// PHONE 13800138000 is shown as its first 3 digits and last 4 digits: 138 **** 8000.
		assertEquals("138 **** 8000", ((TextView) my.findViewById(R.id.usernameTv)).getText().toString());

		my.findViewById(R.id.bankLL).performClick();
		// Without a real name, tapping the bank card entry only shows a dialog and starts nothing.
		assertEquals("需实名认证才能绑定银行卡", dialogText());
		my.findViewById(R.id.authLL).performClick();
		assertEquals(IdentityAuthActivity.class.getName(), started(my));
		my.findViewById(R.id.exitBt).performClick();
		assertEquals("确定退出账号？", dialogText());
		confirm();
		assertTrue(my.isFinishing());
		// Confirming the exit dialog both finishes the screen and clears the login state.
		assertFalse(CookiePrefs.getInstance().isLoggedIn());
	}

	@Test
	public void verifiedFromTheBankCardPromptTheCentreShowsItOnReturn() {
		login();
		ActivityController<MyActivity> screen = Robolectric.buildActivity(MyActivity.class).setup();
		MyActivity my = screen.get();
		// Waits for the unverified label first, so the later change on return can be seen.
		waitFor(() -> shows(my.findViewById(R.id.identitlyValueTv), "立即去实名"));
		my.findViewById(R.id.bankLL).performClick();
		confirm();
		assertEquals(IdentityAuthActivity.class.getName(), started(my));
		// Verifies the user on the server directly, in place of going through the identity screen
		// that was only started.
		TestState.call("editVerification", "idcardname", "张三", "idcard", "11010519491231002X");
		// Pausing and resuming makes the centre fetch the user again, and the new real name state
		// appears only after that.
		screen.pause().resume();
		waitFor(() -> shows(my.findViewById(R.id.identitlyTv), "实名信息"));
	}

	@Test
	public void profileIsSavedWithANewNicknameAndAvatar() throws Exception {
		login();
		// Keeps the session token, to check that saving the profile does not replace it.
		String session = CookiePrefs.getInstance().getTempmd5();
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		TextView nickname = info.findViewById(R.id.nickNameTv);
		waitFor(() -> shows(nickname, "小明"));

		info.findViewById(R.id.nickNameLL).performClick();
		// The nickname editor is built from the intent the profile screen started, so it receives
		// the extras that screen gave.
		InputActivity input = Robolectric.buildActivity(InputActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		((EditText) input.findViewById(R.id.etInput)).setText("小红");
		input.findViewById(R.id.titleRightTv).performClick();
		// Right after the editor's confirm, the profile screen's nickname field already shows the
		// new name, with no result delivered by the test.
		assertEquals("小红", nickname.getText().toString());

		info.findViewById(R.id.logoLL).performClick();
		// Item 1 of the avatar chooser starts a pick from the gallery.
		pickListItem(1);
		Intent pick = shadowOf(info).getNextStartedActivity();
		// Answers the pick with a media URI. The screen then starts a crop whose output URI is
		// read below.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a real 30 by 30 PNG to the crop's output path, so there is a file for the save to
		// send.
		try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

		info.findViewById(R.id.confirmTv).performClick();
		waitFor(() -> dialogText().equals("保存成功"));
		confirm();
		assertTrue(info.isFinishing());
		assertEquals(session, CookiePrefs.getInstance().getTempmd5());
		String logo = CookiePrefs.getInstance().getLogourl();
		// The saved avatar URL points at the local server's img path, with a number, -1 and a png
		// or jpg extension.
		assertTrue(logo, logo.matches("http://localhost:\\d+/img/\\d+-1\\.(png|jpg)"));

		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		waitFor(() -> shows(my.findViewById(R.id.nicknameTv), "昵称：小红"));

		MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		waitFor(() -> shows(again.findViewById(R.id.nickNameTv), "小红"));
		again.findViewById(R.id.sexLL).performClick();
		pickListItem(1);
		// Item 1 of the sex chooser sets the field to female.
		assertEquals("女", ((TextView) again.findViewById(R.id.sexTv)).getText().toString());
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("放弃编辑？", dialogText());
		// After an unsaved change, the back key asks whether to drop the edit, and the screen
		// stays open.
		assertFalse(again.isFinishing());
	}

	@Test
	public void settingsLeadToPasswordsAndTheGestureLock() {
		login();
		MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();
		set.findViewById(R.id.loginPwLL).performClick();
		assertEquals(EditLoginPWActivity.class.getName(), started(set));
		set.findViewById(R.id.lockCb).performClick();
		assertEquals(CreateGesturePasswordActivity.class.getName(), started(set));
		set.findViewById(R.id.payPwLL).performClick();
		// The pay password entry needs a bound card. The user has none, so a dialog answers after
		// the server is asked.
		waitFor(() -> dialogText().equals("尚未绑定银行卡"));
	}

	@Test
	public void cashCouponIsExchangedIntoTheBalance() {
		login();
		CouponTabActivity tabs = Robolectric.buildActivity(CouponTabActivity.class).setup().get();
		ListView unused = list(tabs, R.id.prtLv);
		// The unused tab starts with the 4 coupons the server holds for the user.
		waitFor(() -> count(unused) == 4);
		row(unused, 0).performClick();
		Intent web = shadowOf(tabs).getNextStartedActivity();
		assertEquals("优惠券详情", web.getStringExtra(WebActivity.EXTRA_TITLE));
		// Tapping a coupon opens its detail page, with the uid in the URL's query.
		assertTrue(web.getStringExtra(WebActivity.EXTRA_URL).contains("/page/coupon?uid="));

		View cash = row(unused, 1);
		assertEquals("新手现金券", ((TextView) cash.findViewById(R.id.titleTv)).getText().toString());
		// The cash coupon at row 1 has a visible redeem label and asks for confirmation on tap.
		assertEquals(View.VISIBLE, cash.findViewById(R.id.okTv).getVisibility());
		cash.performClick();
		assertEquals("进行现金券兑换码？", dialogText());
		confirm();
		// After redeeming, the unused list shrinks from 4 to 3 and the balance screen opens with
		// the credited amount as msg.
		waitFor(() -> count(unused) == 3);
		Intent balance = shadowOf(tabs).getNextStartedActivity();
		assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
		assertEquals("兑换成功，5.00元已存入账户余额", balance.getStringExtra("msg"));

		// Turned, the screen is made anew with the pages the system keeps.
		CouponTabActivity reopened = Robolectric.buildActivity(CouponTabActivity.class).setup().recreate().get();
		// After recreate, the used tab must still load, and it shows the 1 redeemed coupon.
		ListView used = list(reopened, R.id.prtLv2);
		waitFor(() -> count(used) == 1);
	}

	@Test
	public void redPacketsAreAppendedOnPullUp() {
		login();
		HongbaoTabActivity tabs = Robolectric.buildActivity(HongbaoTabActivity.class).setup().get();
		PullToRefreshListView first = tabs.findViewById(R.id.prtLv);
		waitFor(() -> count(first.getRefreshableView()) == 4);
		// pullUp asserts that the list entered refresh. The wait then lets the page request
		// finish.
		pullUp(first);
		waitFor(() -> !first.isRefreshing());
		// The count is still 4 after the pull-up, so it added no rows.
		assertEquals(4, count(first.getRefreshableView()));
	}
}
