/*
 * Main screen that holds four tab fragments in R.id.content, switched by the bottom bar through
 * TabSelectListener and switchTab. Fragments are created on first visit and found again by tag
 * after recreation, so each tab keeps one instance that is hidden and shown. Around them the
 * activity handles a double back press to exit, a connectivity receiver that refreshes the home
 * tab, Weibo authorization and following of an official account, and a recharge prompt driven by a
 * flag read in onResume. Static pendingTabIndex lets other screens request tab 2 on the next
 * resume.
 */
package com.zentania.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CommonPrefs;
import com.zentania.share.sina.FriendshipApi;
import com.zentania.share.sina.WeiboTokenStore;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.guide.Step00;
import com.zentania.ui.home.HomeFragment;
import com.zentania.ui.invest.InvestFragment;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.MoreFragment;
import com.zentania.ui.wealth.WealthFragment;
import com.zentania.view.BottomBar;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.a.a;

public class MainActivity extends BaseActivity {
	/**
	 * Set by other screens; onResume switches to tab 2 only when this holds 2, and then resets it
	 * to 0 in every case.
	 */
	public static int pendingTabIndex = 0;
	public static int pendingAction = 0;
	public BottomBar bottomBar;
	private FragmentManager fragmentManager;
	/**
	 * Package-private so ConnectivityReceiver can refresh it; it stays null until the home tab is
	 * first shown or restored.
	 */
	HomeFragment homeFragment;
	private InvestFragment investFragment;
	private WealthFragment wealthFragment;
	private MoreFragment moreFragment;
	a_2 weiboApi;
	private b weiboAuthInfo;
	private a weiboSsoHandler;
	/**
	 * These tags are passed to transaction.add and looked up in restoreFragments; if the two did
	 * not match, restored fragments would not be found and switchTab would add new ones.
	 */
	private final String homeTag = "homeFragment";
	private final String investTag = "investFragment";
	private final String wealthTag = "wealthFragment";
	private final String moreTag = "moreFragment";

	/**
	 * Hides every existing tab and marks the bar. On its first visit the chosen fragment is added;
	 * on later visits it is shown and onFragmentResume is called. All of this happens in one
	 * committed transaction. For example, the first switchTab(1) adds an InvestFragment tagged
	 * investFragment, and the next call shows that same instance. An index outside 0 to 3 leaves
	 * every tab hidden.
	 */
	void switchTab(int index) {
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();

		hideAllFragments(transaction);
		bottomBar.switchStatus(index);
		switch (index) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.content, homeFragment, homeTag);
			} else {
				transaction.show(homeFragment);
				homeFragment.onFragmentResume();
			}
			break;
		case 1:
			if (investFragment == null) {
				investFragment = new InvestFragment();
				transaction.add(R.id.content, investFragment, investTag);
			} else {
				transaction.show(investFragment);
				investFragment.onFragmentResume();
			}
			break;
		case 2:
			if (wealthFragment == null) {
				wealthFragment = new WealthFragment();
				transaction.add(R.id.content, wealthFragment, wealthTag);
			} else {
				transaction.show(wealthFragment);
				wealthFragment.onFragmentResume();
			}
			break;
		case 3:
			if (moreFragment == null) {
				moreFragment = new MoreFragment();
				transaction.add(R.id.content, moreFragment, moreTag);
			} else {
				transaction.show(moreFragment);
				moreFragment.onFragmentResume();
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * Reattaches the fragments the fragment manager recreated, so switchTab shows them instead of
	 * adding duplicates. It then hides them all and runs the transaction at once, so none stays
	 * visible before a tab is selected.
	 */
	private void restoreFragments(Bundle savedInstanceState) {
		moreFragment = (MoreFragment) fragmentManager
				.findFragmentByTag(moreTag);
		wealthFragment = (WealthFragment) fragmentManager
				.findFragmentByTag(wealthTag);
		investFragment = (InvestFragment) fragmentManager
				.findFragmentByTag(investTag);
		homeFragment = (HomeFragment) fragmentManager
				.findFragmentByTag(homeTag);

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllFragments(transaction);
		transaction.commit();
		fragmentManager.executePendingTransactions();
	}

	/**
	 * Null fields are skipped, so this works before any tab has been created.
	 */
	private void hideAllFragments(FragmentTransaction fragmentTransaction) {
		if (moreFragment != null) {
			fragmentTransaction.hide(moreFragment);
		}

		if (wealthFragment != null) {
			fragmentTransaction.hide(wealthFragment);
		}
		if (investFragment != null) {
			fragmentTransaction.hide(investFragment);
		}
		if (homeFragment != null) {
			fragmentTransaction.hide(homeFragment);
		}
	}
	
	/**
	 * Follows the official Weibo account.
	 */
	final void followOfficialWeibo(){
		long uid = 5427359881l;
		// Builds the request from the token currently in weiboApi, which initWeibo or
		// WeiboAuthListener assigns before calling here.
		FriendshipApi friendshipsAPI = new FriendshipApi(weiboApi);
		// WeiboFollowListener reports the outcome with a toast or a dialog.
		friendshipsAPI.followUser(uid,"示例理财官微",new WeiboFollowListener(this));
	}

	/**
	 * Sets up Weibo auth; follows right away with a saved valid token, otherwise authorizes first.
	 */
	public void initWeibo() {
		// weiboSsoAuthorize reads weiboAuthInfo, so it has to be built here first.
		weiboAuthInfo = new b(this,
				"YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// weiboApi must be set before followOfficialWeibo, which builds FriendshipApi from it.
		weiboApi = WeiboTokenStore.loadToken(this);
		if(weiboApi.a()){
			followOfficialWeibo();
		}else{
			weiboSsoAuthorize();
		}
	}
	 
	/**
	 * Starts Weibo SSO authorization.
	 */
	protected void weiboSsoAuthorize() {
		// Kept in a field so onActivityResult can hand the authorization result back to it.
		weiboSsoHandler = new a(this,
				weiboAuthInfo);
		weiboSsoHandler.a(new WeiboAuthListener(this));
	}
	
	/**
	 * Confirming leads to CashCheckDialogListener, which runs the cash check and then opens
	 * payment or the add-card dialog.
	 */
	public void showRechargeDialog(){
		DialogUtil.showCancelableConfirmDialog(context,
				"您的账户充值成功后才能购买理财产品，是否立即充值？",
				new CashCheckDialogListener(this));
	}

	/**
	 * The first back key-down only shows a toast, sets exitPending and schedules ExitFlagResetTask
	 * after exitDelayMs. A second key-down while the flag is set goes to the default handling.
	 * With 2000 ms, presses at 0 s and 1.5 s pass the second one on, but presses at 0 s and 2.5 s
	 * show the toast twice. The swallowed press returns true; other keys and key-ups pass through.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isFinishAc = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (exitPending) {
				isFinishAc = super.dispatchKeyEvent(event);
			} else {
				Toast.makeText(this, "再次操作退出示例理财", 2000).show();
				exitPending = true;
				new Handler().postDelayed(new ExitFlagResetTask(this),
						exitDelayMs);
			}
		} else {
			isFinishAc = super.dispatchKeyEvent(event);
		}
		return isFinishAc;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler stays null until weiboSsoAuthorize runs, so results are forwarded only after
		// authorization has begun.
		if (weiboSsoHandler != null) {
			weiboSsoHandler.a(requestCode,resultCode,data);
		}
	}

	/**
	 * Package-private so ExitFlagResetTask can clear it.
	 */
	boolean exitPending = false;
	private final int exitDelayMs = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();

		// Runs before the bottom bar is set up, so later switchTab calls see the recreated
		// fragments.
		if (savedInstanceState != null) {
			restoreFragments(savedInstanceState);
		}

		bottomBar = (BottomBar) findViewById(R.id.switchLayout);
		bottomBar.setOnSelectClickListener(new TabSelectListener(this));

		bottomBar.select(0);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Every connectivity change refreshes the home tab through ConnectivityReceiver; the
		// receiver is unregistered in onDestroy.
		registerReceiver(networkReceiver, intentFilter);

		checkUpdate(true);
		mainconfig();
		// The flag is cleared before Step00 opens, so the guide appears on one start only.
		if (CommonPrefs.getInstance().isFirstGuide()) {
			CommonPrefs.getInstance().setFirstGuide(false);
			startActivity(Step00.class);
		}
	}

	/**
	 * Initialised together with the instance, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(networkReceiver);
	}

	/** The lock screen's re-login request reaches a running instance here (CLEAR_TOP|SINGLE_TOP). */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so onResume reads the login and isSwitch extras of the new
		// one.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (MyApplication.debugMode) {
			// One-shot: the app closes once, the next start runs normally.
			MyApplication.debugMode = false;
			// finish does not return from onResume, so the steps below still run.
			finish();
		}

		// The extras are removed after the launch, so later resumes do not open
		// RegisterPhoneActivity again.
		if (getIntent().getBooleanExtra("login", false)) {
			Intent intent = new Intent(this, RegisterPhoneActivity.class);
			intent.putExtra("isSwitch",
					getIntent().getBooleanExtra("isSwitch", false));
			startActivity(intent);
			getIntent().removeExtra("login");
			getIntent().removeExtra("isSwitch");
		}
		if(pendingTabIndex == 2){
			switchTab(2);
		}
		pendingTabIndex = 0;

		checkNewStatus();
		// Clearing the flag before showing the dialog makes the prompt appear once each time the
		// flag is set.
		if(CommonPrefs.getInstance().isTipPay()){
			CommonPrefs.getInstance().setTipPay(false);
			showRechargeDialog();
		} 
	}
}
