/*
 * Account centre showing avatar, nickname, points, identity status, bank card and coupon count.
 * onCreate starts four separate requests, and their callbacks write results back into the
 * package-visible fields and views. identityStatus and cardStatus start at -1 (unknown). The
 * identity and bank click handlers branch on them; while a status is unknown they start a query
 * whose callback calls the handler again. The returnFrom flags are set before a child screen
 * opens, so onResume reloads only the data that screen could change.
 */
package com.zentania.ui.more.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Card;
import com.zentania.bean.MyInfo;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.more.coupon.CouponTabActivity;
import com.zentania.ui.more.coupon.HongbaoTabActivity;
import com.zentania.ui.more.newcard.AddCardLLpay;
import com.zentania.ui.more.newcard.EditCardLLpay;
import com.zentania.ui.more.newcard.IdentityAuthActivity;
import com.zentania.ui.more.newcard.IdentityInfoActivity;
import com.loopj.android.http.RequestParams;

/**
 * 账户中心
 *
 */
public class MyActivity extends BaseActivity {

    ImageView avatarView;
    private TextView usernameView;
    TextView nicknameView,
             pointView;
    MyInfo info;
    
	TextView identityLabel,
			 identityValueView,
			 bankValueView,
			 couponNumView;
	private TextView hongbaoNumView;
	TextView exitButton;

	/**
	 * Once answered, identityStatus is 0 not verified, 1 under review or 2 verified; cardStatus
	 * holds the server code, where 0 is bound and 112 is no card.
	 */
	int identityStatus = -1,
		cardStatus = -1;
	/**
	 * Each flag is set just before a child screen starts and is cleared in onResume after the
	 * matching reload.
	 */
	boolean returnFromInfo = false,
	        returnFromAuth = false,
	        returnFromCardBind = false;
	
	/**
	 * Filled by VerificationCallback and passed on to IdentityInfoActivity.
	 */
	String realName,idNumber; //实名信息
	/**
	 * Set by CardQueryCallback and handed to EditCardLLpay when a card is bound.
	 */
	Card card; //卡信息

    private void initViews() {

		setTitle("返回", "账户中心");

		titleBar = findView(R.id.homeTitleBar);

         titleBar.setTitleMenuRight(R.drawable.test9, new OpenSettingsListener(this));
        
        avatarView = (ImageView) findViewById(R.id.mylogoIv);//头像
		usernameView = (TextView) findViewById(R.id.usernameTv); //用户名
		nicknameView = (TextView) findViewById(R.id.nicknameTv); //昵称
		pointView = (TextView) findViewById(R.id.pointTv); //积分

		usernameView.setText(FormatUtil.maskPhone(CookiePrefs.getInstance().getUsername()));

		identityLabel = (TextView) findViewById(R.id.identitlyTv);
		identityValueView = (TextView) findViewById(R.id.identitlyValueTv);
		bankValueView = (TextView) findViewById(R.id.bankValueTv);
		
		couponNumView = findView(R.id.couponNumTv);

		hongbaoNumView = findView(R.id.hongbaoNumTv);
		
		exitButton = findView(R.id.exitBt);
		
        setOnClickListener(R.id.acountLL,// 点击头像部分，进入个人信息页面
        				   R.id.authLL,//实名认证
        				   R.id.bankLL,//银行卡
        				   R.id.couponLL,//我的优惠券
        				   R.id.hongbaoLL,//我的红包
        				   R.id.exitBt);//退出登录
		   		        		   
    }
    
    /**
     * requestType 0 only refreshes the identity row; 1 resumes onAuthClick and 2 resumes
     * onBankClick once the status arrives.
     */
    private void checkIdentity(final int requestType) {
        checkIdentityStatus(new VerificationCallback(this, requestType));
	}
    
	private void loadUserInfo() {

		Api.fetchUserInfo(new RequestParams(), new UserInfoCallback(this, context));
	}
	
	/**
	 * Asks for page 1 with one entry, so only the first card is read.
	 */
	private void loadCard(final int requestType) {

		RequestParams params = new RequestParams();
		params.put("startpage", "1");
		params.put("pagecount", "1");
		
		Api.getUserBank(params, new CardQueryCallback(this, context, requestType));
	}
    
	/**
	 * Example: a tap before the status query answers sees -1 and calls checkIdentity(1).
	 * VerificationCallback then sets 0, 1 or 2 and calls this method again, which takes a concrete
	 * branch. Values outside -1..2 do nothing.
	 */
	final void onAuthClick() {
		if (identityStatus == 1 ||  identityStatus == 2) {//1审核中 2已认证
			IdentityInfoActivity.start(context, realName, idNumber, identityStatus == 1);
		} else if (identityStatus == 0) {//未认证
			returnFromAuth = true;
			startActivity(IdentityAuthActivity.class);
		} else if (identityStatus == -1) {
			checkIdentity(1);
		} 
	}
    
	/**
	 * The card state is consulted only when identity is verified (2). An unknown cardStatus
	 * triggers loadCard(1), whose callback calls back here; card codes other than -1, 0 and 112 do
	 * nothing. An unknown identity runs checkIdentity(2) the same way.
	 */
	final void onBankClick() {
		if (identityStatus == 2) {//已实名认证
			if (cardStatus == 0) {//已绑定银行卡
				returnFromCardBind = true;
				Intent intent = new Intent(MyActivity.this, EditCardLLpay.class);
				intent.putExtra("card", card);
				startActivity(intent);
			} else if (cardStatus == 112) {
				returnFromCardBind = true;
				startActivity(AddCardLLpay.class);
			} else if (cardStatus == -1) {
				loadCard(1);
			}
		} else if (identityStatus == 1) {//审核中
			DialogUtil.showMessageDialog(MyActivity.this,
					"实名信息审核中，请耐心等候或拨打客户电话咨询实名进度");
		} else if (identityStatus == 0) {//将去实名认证
			DialogUtil.showCustomConfirmDialog(MyActivity.this, "提示", 
											"需实名认证才能绑定银行卡", "取消", "立即实名",new IdentityAuthListener(this));
			
		} else if (identityStatus == -1) {//实名状态未知
			checkIdentity(2);
		}
	}
	
	/**
	 * The callback counts the returned entries, so this page size caps the number it can show.
	 */
	private void loadCouponCount() {
		RequestParams params = new RequestParams();
		params.put("viewtype", "1");
		params.put("startpage", "1");
		params.put("pagecount", "10000");
        Api.getNewCoupon(params, new CouponCountCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {		
	
		case R.id.hongbaoLL: //我的红包
			Intent intent1 = new Intent(MyActivity.this, HongbaoTabActivity.class);
			intent1.putExtra("info", info);
			startActivity(intent1);
			break;
		case R.id.acountLL: //点击头像部分，进入个人信息页面
			// If info has not loaded yet it is passed as null, and MyInfoActivity then fetches the
			// user info itself.
			returnFromInfo = true;
			Intent intent = new Intent(MyActivity.this,
		    							MyInfoActivity.class);
		    intent.putExtra("info", info);
		    startActivity(intent);
			break;
		case R.id.authLL: //实名认证
		    onAuthClick();
			break;
		case R.id.bankLL: //银行卡
		    onBankClick();
			break;
		case R.id.couponLL: //优惠券
			
			Intent intent2 = new Intent(MyActivity.this, CouponTabActivity.class);
			intent2.putExtra("info", info);
			startActivity(intent2);
			break;
		case R.id.exitBt: //退出账号
		    // Logout happens only after confirmation, in LogoutListener.
		    DialogUtil.showCancelableConfirmDialog(this, "确定退出账号？", new LogoutListener(this));
			break;
		default:
		    break;
		}
		
	}
	    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_my);
        
        initViews();
        loadUserInfo();
        checkIdentity(0);
        loadCard(0);
        loadCouponCount();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Checked on every resume so the button follows the current login state.
        if (CookiePrefs.getInstance().isLoggedIn()) {
        	exitButton.setVisibility(View.VISIBLE);
        } else {
        	exitButton.setVisibility(View.GONE);
        }
        
        // Back from MyInfoActivity: a fresh user-info request starts, and meanwhile the avatar,
        // nickname and points are shown from CookiePrefs, which UserInfoCallback keeps updated.
        if (returnFromInfo) {
            returnFromInfo = false;
            
            loadUserInfo();
            
            if (StringUtil.isNotEmpty(CookiePrefs.getInstance().getLogourl())) {
                ImageHelper.displayImage(CookiePrefs.getInstance().getLogourl(),
                                                     			  			  avatarView);
            }
            if (StringUtil.isNotEmpty(CookiePrefs.getInstance().getNickname())) {
                nicknameView.setText("昵称：" + CookiePrefs.getInstance().getNickname());
            }
            
            // Shown only once info has loaded with a non-empty jifen, but the number displayed
            // comes from CookiePrefs.
            if (info != null && StringUtil.isNotEmpty(info.jifen)) {
                pointView.setText("积分：" + CookiePrefs.getInstance().getPoint());
            }
        }
        
        if (returnFromAuth) {
			returnFromAuth = false;
			checkIdentity(0);
		}
        
        if (returnFromCardBind) {
        	returnFromCardBind = false;
        	loadCard(0);
        }
    }
    
}
