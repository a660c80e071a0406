package com.zentania.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Share;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.loopj.android.http.RequestParams;

public class WebActivity extends BaseActivity {

	/**
	 * When true, leaving by the back key or the title button first asks for confirmation; it is
	 * false when the extra is absent.
	 */
	private boolean shouldCloseTips;
	/**
	 * Package-private so MyWebClient can tell whether a title was passed in.
	 */
	String title;
	private String url;

	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_URL = "extra_url";
	public static final String EXTRA_CLOSE_TIPS = "extra_close_tips";

	WebView webView;
	ProgressBar progressBar;

	/**
	 * Pending file-input callbacks; chooserFile clears the list form, so at most one is set when
	 * the chooser returns.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessages;
	private final static int FILECHOOSER_RESULTCODE = 1;

	public static final int CODE_GOBACK = 7;

	public static void launch(Context context, String title, String url) {
		if (CookiePrefs.getInstance().isLoggedIn()) {
			// Example: for a logged-in user with uid 42, page becomes page?uid=42, and page?a=1
			// becomes page?a=1&uid=42.
			if (url.contains("?")) {// 有参数
				url += "&uid=" + CookiePrefs.getInstance().getUid();
			} else {// 无参数
				url += "?uid=" + CookiePrefs.getInstance().getUid();
			}
		}
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_URL, url);
		context.startActivity(intent);
	}

	public static void launch(Context context, String title, String url, boolean closeTips) {
		if (CookiePrefs.getInstance().isLoggedIn()) {
			if (url.contains("?")) {// 有参数
				url += "&uid=" + CookiePrefs.getInstance().getUid();
			} else {// 无参数
				url += "?uid=" + CookiePrefs.getInstance().getUid();
			}
		}
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_CLOSE_TIPS, closeTips);
		context.startActivity(intent);
	}

	private void initView() {
		// Without a title extra, the placeholder text stays until MyWebClient.onReceivedTitle
		// fills in the page title.
		setTitle("返回", StringUtil.isNotEmpty(title) ? title : "加载中");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new UrlLoadingWebViewClient(this));
		webView.setWebChromeClient(new MyWebClient(this));
	}

	protected void loadUrl(String url) {
		// 处理分享
		if (url.startsWith("fx://")) {
			shareInfo(url.replace("fx://", ""));
		} else {
			// Images stay blocked until MyWebClient's first progress report unblocks them.
			webView.getSettings().setBlockNetworkImage(true);
			webView.loadUrl(url);
		}
	}

	protected void chooserFile(ValueCallback<Uri> uploadMsg) {
		uploadMessage = uploadMsg;
		// Passing null clears any list callback, so onActivityResult answers only the single-Uri
		// one.
		chooserFiles(null);
	}

	/** The same chooser for a page that takes a list of files (Android 5 and later). */
	void chooserFiles(ValueCallback<Uri[]> uploadMsgs) {
		uploadMessages = uploadMsgs;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			// A cancelled pick or a missing intent yields null, which is still delivered so the
			// page's input gets an answer.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			if (uploadMessages != null) {
				uploadMessages.onReceiveValue(result == null ? null : new Uri[] { result });
				// Callbacks are cleared after use so a later result cannot answer a stale request.
				uploadMessages = null;
			}
			if (null == uploadMessage)
				return;
			uploadMessage.onReceiveValue(result);
			uploadMessage = null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is consumed here; every other event goes to the default
		// dispatch.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			actionBack();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	private void actionBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (shouldCloseTips) {
				DialogUtil.showCancelableConfirmDialog(WebActivity.this, "关闭页面？", new BackCloseCallback(this));
			} else {
				finish();
			}
		}
	}

	/**
	 * Set by ShareInfoHandler and read by ShareItemClickListener; it stays null until a share
	 * reply is parsed.
	 */
	Share myShare;

	public void shareInfo(String shareid) {

		RequestParams param = new RequestParams();
		param.put("shareid", shareid);

		Api.getShareWeb(param, new ShareInfoHandler(this, this));
	}

	// 分享
	protected void toShare() {
		View shareView = View.inflate(this, R.layout.share_gridview, null);
		GridView myGridView = (GridView) shareView.findViewById(R.id.myGridView);
		TextView cancelTv = (TextView) shareView.findViewById(R.id.cancelTv);

		myGridView.setNumColumns(2);
		myGridView.setAdapter(new ShareAdapter(this));

		// Listeners are attached after the dialog exists because both of them dismiss it.
		Dialog dialog = DialogUtil.showContentDialog(this, shareView);

		myGridView.setOnItemClickListener(new ShareItemClickListener(this, dialog));

		cancelTv.setOnClickListener(new CancelClickListener(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		url = getIntent().getStringExtra(EXTRA_URL);
		shouldCloseTips = getIntent().getBooleanExtra(EXTRA_CLOSE_TIPS, false);
		initView();
		loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeftTv:
			if (shouldCloseTips) {
				DialogUtil.showCancelableConfirmDialog(WebActivity.this, "关闭页面？", new TitleLeftCloseCallback(this));
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

}
