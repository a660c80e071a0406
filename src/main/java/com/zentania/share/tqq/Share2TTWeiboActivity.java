/*
 * Screen that posts an editable message, built from the title, intro and url intent extras,
 * through the auth client taken from QqShare.tencent. onCreate lays out the views, then either
 * loads the user's nickname or starts login. The login, authorize and user-info listeners call
 * back into loadUserInfo and updateLoginButton, which switch the title's right text between a
 * login button and a nickname that opens account options. shareText falls back to login when
 * authManager is null or its a() returns false.
 */
package com.zentania.share.tqq;

import android.os.Bundle;
import android.widget.EditText;

import com.zentania.R;
import com.zentania.common.StringUtil;
import com.zentania.share.qq.QqShare;
import com.zentania.ui.base.BaseActivity;
import com.tencent.connect.a_2;
import com.tencent.tauth.c;

public class Share2TTWeiboActivity extends BaseActivity { 
	public static String EXTRA_TITLE = "title";
	public static String EXTRA_INTRO = "intro";
	public static String EXTRA_URL = "url";
	
	EditText titleEditText;
	private String shareTitle;
	private String shareIntro;
	String shareUrl;
	private a_2 userInfoApi;
	private c authManager;
	private com.tencent.open.d.a weiboApi;

	final void loginWithAll() {
		authManager.a(this, "all", new TqqAuthorizeListener(this));
	}
	
	final void logout() {
		authManager.a(this);
		loadUserInfo();
	}

	private void initViews() {
		setTitle("返回", "分享到腾讯微博");
		// Starts in the logged-out state, so the title button works before any user info arrives.
		updateLoginButton(null);
		titleEditText=(EditText) findViewById(R.id.titleEt);
		findViewById(R.id.confirmBt).setOnClickListener(new ShareClickListener(this));
		
		shareTitle=getIntent().getStringExtra(EXTRA_TITLE);
		shareIntro=getIntent().getStringExtra(EXTRA_INTRO);
		shareUrl=getIntent().getStringExtra(EXTRA_URL);
		// A missing extra is concatenated as the text null.
		titleEditText.setText(shareTitle+" "+shareIntro);
	}

	final void loadUserInfo() {
		if (authManager == null || !authManager.a()) {
			updateLoginButton(null);
			return;
		}
		// Runs only after the check above; UserInfoListener later passes the returned nickname to
		// updateLoginButton.
		userInfoApi = new a_2(this, authManager.c());
		userInfoApi.a(new UserInfoListener(this));

	}

	protected void startLogin() {
		authManager.a(this, "all", new TqqLoginListener(this),
				"10000144", "10000144", "xxxx");
	}

	protected void shareText(String msg) {
		if (authManager == null || !authManager.a()) {
			startLogin();
		} else {
			weiboApi = new com.tencent.open.d.a(this, authManager.c());
			weiboApi.a(msg, new ShareResultListener(this));
		}
	}

	public void updateLoginButton(String nickname) {
		if (StringUtil.isNotEmpty(nickname)) {
			// Nicknames longer than six characters are cut: a nine-character name shows its first
			// six plus "...", while a six-character name shows unchanged.
			setTitleRight(nickname.length() > 6 ? nickname.substring(0, 6)
					+ "..." : nickname);
			titleRightTv.setOnClickListener(new MoreOptionsClickListener(this));
		} else {
			setTitleRight("登录");
			titleRightTv.setOnClickListener(new LoginClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_sina);
		initViews();
		authManager = QqShare.tencent;
		authManager.a();
		if (authManager != null && authManager.a()) {
			loadUserInfo();
		} else {
			startLogin();
		}
	}
}
