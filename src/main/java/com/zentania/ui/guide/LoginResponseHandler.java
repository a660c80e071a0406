/*
 * Completes sign-up after the login reply: code 0 reads the user id, username and tempmd5 from the
 * first data element, stores them as cookies, closes the registration screen and moves to the next
 * guide step; other codes only show the server message.
 */
package com.zentania.ui.guide;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Cookies;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginResponseHandler extends ApiResponseHandler {

	private final Step010_Reg reg;

	LoginResponseHandler(Step010_Reg reg, Context context) {
		super(context);
		this.reg = reg;
	}

	@Override
	public void onSuccess(String responseCode, String msg, JSONArray data) {

		// The progress dialog is dismissed before the code check, so it closes on failure as well.
		DialogUtil.dismissProgressDialog();
		if ("0".equals(responseCode)) {
			JSONObject object = data.optJSONObject(0);
			// optString returns an empty string for an absent key, so a missing field is stored as
			// empty.
			String uid = object.optString("userid");
			String username = object.optString("username");
			String tempmd5 = object.optString("tempmd5");
			reg.hideKeyboard();
			// A pending tab index of 1 becomes 2; any other value is left as it is.
			if (MainActivity.pendingTabIndex == 1) {
				MainActivity.pendingTabIndex = 2;
			}
			Cookies cookies = new Cookies();
			cookies.setUid(uid);
			cookies.setUsername(username);
			cookies.setTempmd5(tempmd5);
			CookiePrefs.getInstance().saveCookies(cookies);
			reg.finish();
			reg.showToast("注册成功");
			reg.nextStep();
		} else {
			reg.showToast(msg);
		}

	}

}
