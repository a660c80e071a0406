/*
 * Screen that posts a status to Sina Weibo. onCreate loads the saved token and then either fetches
 * user info or starts SSO authorization. The listeners in this package call back into its
 * package-private fields and methods to set the title-bar button, replace the token and post.
 * onActivityResult passes results on to the SSO handler so that authorization can finish.
 */
package com.zentania.share.sina;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.zentania.R;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.sina.weibo.sdk.a.a_2;

public class Share2SinaWeiboActivity extends BaseActivity {

	public static String EXTRA_TITLE = "title";
	public static String EXTRA_INTRO = "intro";
	public static String EXTRA_URL = "url";
	
	private com.sina.weibo.sdk.a.b authInfo;
	private com.sina.weibo.sdk.a.a.a ssoHandler;
	/**
	 * Package-private so that WeiboAuthListener can replace it and UnbindRequestListener can null
	 * it.
	 */
	a_2 accessToken;
	private StatusShareApi statusApi;
	EditText titleEditText;
	private String sharedTitle;
	private String sharedIntro;
	String sharedUrl;
	
	private void initViews() {
		setTitle("返回", "分享到新浪微博");
		updateBindButton(null);
		
		titleEditText = (EditText) findViewById(R.id.titleEt);
		findViewById(R.id.confirmBt).setOnClickListener(new ConfirmClickListener(this));
		
		sharedTitle = getIntent().getStringExtra(EXTRA_TITLE);
		sharedIntro = getIntent().getStringExtra(EXTRA_INTRO);
		sharedUrl = getIntent().getStringExtra(EXTRA_URL);
		titleEditText.setText(sharedTitle + " " + sharedIntro);
	}
	
	final void loadUserInfo() {
		// Long.parseLong throws NumberFormatException if the UID string is not a decimal long;
		// without a usable token the button goes back to the bind label.
		if (accessToken != null && accessToken.a()) {
			UserApi userApi = new UserApi(accessToken);
			userApi.fetchUserInfo(
					Long.parseLong(accessToken.b()),  // UID
					new UserInfoListener(this));
		} else {
			updateBindButton(null);
		}
	}

	protected void startSsoAuthorize() {
		// A new handler for each attempt, kept in the field because onActivityResult must reach
		// the same one.
		ssoHandler = new com.sina.weibo.sdk.a.a.a(this, authInfo);
		ssoHandler.a(new WeiboAuthListener(this));
	}

	public void updateBindButton(String name) {
		if (StringUtil.isNotEmpty(name)) {
			// Names longer than six characters are cut: ABCDEFGHI shows as ABCDEF...
			String displayName = name.length() > 6 ? name.substring(0, 6) + "..." : name; 
			setTitleRight(displayName);
			titleRightTv.setOnClickListener(new BindClickListener(this));
		} else {
			setTitleRight("绑定");
			titleRightTv.setOnClickListener(new AuthClickListener(this));
		}
	}

	protected void revokeAuthorize() {
		if (accessToken != null && accessToken.a()) {
			new OAuthRevokeApi(accessToken).revokeOauth(new UnbindRequestListener(this));
		}
	}

	public void shareStatus(String text) {
		statusApi = new StatusShareApi(accessToken);
		statusApi.postStatus(text, null, null, new ShareStatusListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ssoHandler is null until the first attempt, so any earlier result is ignored.
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_share_sina);
		initViews();
		
		// authInfo must exist before the branch below, since startSsoAuthorize hands it to the SSO
		// handler.
		this.authInfo = new com.sina.weibo.sdk.a.b(this, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		
		accessToken = WeiboTokenStore.loadToken(this);
		if (accessToken.a()) {
			loadUserInfo();
		} else {
			startSsoAuthorize();
		}
	}
}
