/*
 * Shows one yes item by its yesid: a picture banner, amount and count, a list of sponsors, and
 * either a student list or an HTML description. onCreate builds the views, selects tab 0 and
 * requests the detail. onResume requests the sponsor list. The shared fields yes, csList,
 * studentList and supportersMap are filled by the Api callbacks, and refreshCsList and
 * refreshStudentList show them. Two SwitchBar copies exist, one inside middleLayout and one in
 * topLayout; onScroll moves topLayout so that it stays pinned once the page scrolls past
 * middleLayout. updateProgress hides the loading bar once the adapters required for the item's
 * bclass exist. The support button, sign-up and the supporter dialogs then start BeFirstActivity
 * or YesPay4LLpayActivity with the loaded yes.
 */
package com.zentania.ui.invest.yes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Cs;
import com.zentania.bean.Student;
import com.zentania.bean.Yes;
import com.zentania.bean.YesSupport;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.view.MyScrollView;
import com.zentania.view.SwitchBar;
import com.zentania.view.indicator.CirclePageIndicator;
import com.zentania.view.indicator.ScrollViewPager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公益主题详细
 */
public class YesActivity extends BaseActivity implements MyScrollView.OnScrollListener{
	
	MyScrollView scrollView;
	private LinearLayout topLayout, middleLayout;
	/**
	 * Both bars are found by the same id, each inside its own layout, and each has its own
	 * listener.
	 */
	SwitchBar topSwitchBar, middleSwitchBar;
	private ScrollViewPager bannerPager;
	private CirclePageIndicator indicator;
	private BannerPagerAdapter bannerAdapter;
	
	private TextView amountView, countView;
	private ListView csListView, studentListView;
	private WebView descWebView;
	
	private String yesId;
	Yes yes;
	/**
	 * bindData appends to this list, and the banner adapter is built on the same list.
	 */
	private ArrayList<String> pictureUrls = new ArrayList<String>();
	
	ArrayList<Cs> csList = new ArrayList<Cs>();
	/**
	 * Supporter lists keyed by gyid; showSupportersOf reads it and fetches again when an entry is
	 * missing or empty.
	 */
	HashMap<String, ArrayList<YesSupport>> supportersMap = new HashMap<String, ArrayList<YesSupport>>();
	
	
	ArrayList<Student> studentList = new ArrayList<Student>();

	/**
	 * Set by bindData: true only when picoffno is "1".
	 */
	public boolean picShown = false;
	private void initViews(){
		setTitle("返回","公益活动");
		
		setTitleRight("活动详情");
		
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
        topLayout = (LinearLayout) findViewById(R.id.topLL);
        middleLayout = (LinearLayout) findViewById(R.id.middleLL);

        topSwitchBar = (SwitchBar) topLayout.findViewById(R.id.switchBar);
        middleSwitchBar = (SwitchBar) middleLayout.findViewById(R.id.switchBar);
        topSwitchBar.setOnSelectClickListener(new YesSwitchBarListener(this));
        middleSwitchBar.setOnSelectClickListener(new YesTabSwitchListener(this));

        scrollView.setOnScrollListener(this);

        final View parentView = findViewById(R.id.parent_layout);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new YesScrollListener(this));
        
		bannerPager = (ScrollViewPager) findViewById(R.id.scrollViewPager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);

		amountView = (TextView) findViewById(R.id.amountTv);
		countView = (TextView) findViewById(R.id.countTv);
		
		csListView = (ListView) findViewById(R.id.csLv);
		csListView.setDividerHeight(1);
		csListView.setOnItemClickListener(new YesItemClickListener(this));
		studentListView = (ListView) findViewById(R.id.studentLv);
		studentListView.setDividerHeight(1);
        studentListView.setOnItemClickListener(new NoopItemClickListener(this));
		
		descWebView = (WebView) findViewById(R.id.webView);
		descWebView.setBackgroundColor(Color.WHITE);
		// JavaScript is enabled for the description HTML loaded in bindData.
		descWebView.getSettings().setJavaScriptEnabled(true);

		setOnClickListener(R.id.supportTv);
	}
	
	private void loadDetail(){
		RequestParams params = new RequestParams();
		params.put("yesid", yesId);
		
		DialogUtil.showProgressDialog(this, "获取详情...");
		Api.getYesDetail(params, new YesInfoCallback(this, context));
	}
	
	private void updateProgress(){
		
		// A bclass of "1" needs only the cs adapter, and any other bclass, or a null yes, needs
		// both adapters. bindData calls both refresh methods, which create the adapters, so after
		// bindData the bar is hidden for every type.
		if(yes != null && "1".equals(yes.getBclass())){
			if(csAdapter != null)findViewById(R.id.progressBar).setVisibility(View.GONE);
		}else{
			if(csAdapter != null && studentAdapter != null){
				findViewById(R.id.progressBar).setVisibility(View.GONE);
			}
		}
	}
	
	protected void bindData(){
		if(yes == null) return;
		
		setTitle(yes.getTitle());

		amountView.setText(FormatUtil.formatMoney(yes.getZong()));
		countView.setText(yes.getCaiyu());

		// Only the first piece is checked. An empty propicurl splits to [""] and shows no banner;
		// "a.jpg,b.jpg" gives two urls and a visible indicator.
		String[] picUrls = yes.getPropicurl().split(",");
		if(StringUtil.isNotEmpty(picUrls[0])){
			for(int i = 0; i < picUrls.length; i++){
				pictureUrls.add(picUrls[i]);
			}
			setupBanner();
		}

		picShown = "1".equals(yes.getPicoffno());
		
		descWebView.loadDataWithBaseURL(null, yes.getMiaoshui(), "text/html", "UTF-8", null);

		// For bclass "2" the student list is requested and the right title button is shown; for
		// any other bclass that button is hidden.
		if("2".equals(yes.getBclass())){ // 活动类型 资助学生
			loadStudentPage(1);
			titleRightTv.setVisibility(View.VISIBLE);
		}else{
			titleRightTv.setVisibility(View.GONE);
		}
		
		// The middle bar's second tab shows tabtxta, and the pinned top bar's second tab shows
		// tabtxtb.
		middleSwitchBar.textViews[1].setText(yes.getTabtxta());
		topSwitchBar.textViews[1].setText(yes.getTabtxtb());
		
		updateProgress();
		
		refreshCsList();
		refreshStudentList();
	}
	
	/**
	 * Asks for start page 1 with 30000 items per page.
	 */
	public void loadCsPage(int page){
		RequestParams params = new RequestParams();
		params.put("yesid", yesId);
		params.put("startpage", "1");
		params.put("pagecount", "30000");
		Api.getFaqiren(params, new YesCsCallback(this, context, false));
	}
	
	public void signUp(String yesId){
		if(yes == null) return;
		// A signed-out user is sent to phone registration instead of the status check.
		if(!CookiePrefs.getInstance().isLoggedIn()) {
			startActivity(RegisterPhoneActivity.class);
		} else {
			RequestParams params = new RequestParams();
			params.put("yesid", yes.getYesid());
			Api.checkYes(params, new YesStatusCallback(this, context));
		}
	}

	/**
	 * yesId here is the intent extra from onCreate.
	 */
	public void submitInfo(String name, String phone){
		RequestParams params = new RequestParams();
		params.put("yesid", yesId);
		params.put("xinming", name);
		params.put("souji", phone);
		Api.getYesSubInfo(params, new YesDetailCallback(this, context));
	}
	
	/**
	 * gyid is sent as given, and yesid comes from the loaded yes. BeFirstActivity
	 * reads these same keys.
	 */
	public void startBeFirst(String gyid, String name, String phone){
		Intent intent = new Intent(context, BeFirstActivity.class);
		intent.putExtra("yesid", yes.getYesid());
		intent.putExtra("gyid", gyid);
		intent.putExtra("xinming", name);
		intent.putExtra("souji", phone);
		intent.putExtra("title", yes.getTitle());
		intent.putExtra("pics", yes.getPropicurl());
		context.startActivity(intent);
	}
	
	/**
	 * Builds the dialog from a layout, and the close button is wired after show with the dialog it
	 * must dismiss.
	 */
	public void showSupporters(String name, ArrayList<YesSupport> supportList){
    	
    	View view = View.inflate(this, R.layout.activity_yes_dialog_supportlist, null);
    	TextView titleView = (TextView) view.findViewById(R.id.titleTv);
    	ListView supportLv = (ListView) view.findViewById(R.id.supportLv);
    	TextView confirmView = (TextView)view.findViewById(R.id.confirmTv);
    	
    	titleView.setText(name + "的支持者");
    	supportLv.setAdapter(new SupportAdapter(this, supportList));
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setView(view);
    	Dialog dialog = builder.create();
    	dialog.show();
		confirmView.setOnClickListener(new YesDialogCloseListener(this, dialog));
    }

	private CsListAdapter csAdapter;
	
	/**
	 * The adapter is created once over csList itself, so later changes to that list appear only
	 * through notifyDataSetChanged.
	 */
	public void refreshCsList(){
		if(csAdapter == null){
			csAdapter = new CsListAdapter(context, csList);
			csListView.setAdapter(csAdapter);
		}else{
			csAdapter.notifyDataSetChanged();
		}
		updateProgress();
	}
	
	public void loadStudentPage(int page){
		RequestParams params = new RequestParams();
		params.put("yesid", yesId);
		params.put("startpage", "1");
		params.put("pagecount", "30000");
		Api.getHelpUser(params, new YesStudentCallback(this, context, false));
	}

	/**
	 * The confirm listener gets both EditTexts and the dialog, and reads and dismisses them when
	 * it runs.
	 */
	public void showInputDialog(String title){
		
		View view = View.inflate(this, R.layout.activity_yes_dialog_inputinfo, null);
		
		TextView titleView = (TextView) view.findViewById(R.id.titleTv);
		final EditText nameEdit = (EditText) view.findViewById(R.id.nameEt);
		final EditText phoneEdit = (EditText) view.findViewById(R.id.phoneEt);
		TextView cancelView = (TextView) view.findViewById(R.id.cancelTv);
		TextView confirmView = (TextView) view.findViewById(R.id.confirmTv);
		
		titleView.setText(title);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		
		final Dialog dialog = builder.create();
		dialog.show();
		cancelView.setOnClickListener(new YesDismissListener(this, dialog));
		confirmView.setOnClickListener(new YesInfoSubmitListener(this, nameEdit, phoneEdit, dialog));
	}
	
	private StudentAdapter studentAdapter;
	
	/**
	 * A cached non-empty list is shown at once. Otherwise a progress dialog is shown, and the
	 * callback is given gyid and title for the request.
	 */
	public void showSupportersOf(String title, String gyid){
    	ArrayList<YesSupport> list = supportersMap.get(gyid);
    	if(list == null || list.size() == 0){
    		
    		RequestParams params = new RequestParams();
    		params.put("gyid", gyid);
    		DialogUtil.showProgressDialog(this, "读取中...");
    		Api.getYesZichi(params, new YesSupportCallback(this, context, gyid, title));
    	}else{
    		showSupporters(title, list);
    	}
    }

    /**
     * Same create-once-then-notify pattern as refreshCsList, over studentList.
     */
    public void refreshStudentList(){
		if(studentAdapter == null){
			studentAdapter = new StudentAdapter(context, studentList);
			studentListView.setAdapter(studentAdapter);
		}else{
			studentAdapter.notifyDataSetChanged();
		}
		updateProgress();
	}
	
	/**
	 * Position 0 shows only the cs list. Position 1 reads yes.getBclass(), so yes must be loaded,
	 * and shows students for "2" or the description otherwise. Any other position changes nothing.
	 */
	protected void switchTab(int position){
		if(position == 0){
			csListView.setVisibility(View.VISIBLE);
			studentListView.setVisibility(View.GONE);
			descWebView.setVisibility(View.GONE);
		}else if(position == 1){
			csListView.setVisibility(View.GONE);
			if("2".equals(yes.getBclass())){ // 2 资助学生
				studentListView.setVisibility(View.VISIBLE);
				descWebView.setVisibility(View.GONE);
			}else{
				descWebView.setVisibility(View.VISIBLE);
				studentListView.setVisibility(View.GONE);
			}
		}
	}

	public void startPay(String gyid){
		Intent intent = new Intent(context, YesPay4LLpayActivity.class);
		intent.putExtra("gyid", gyid);
		intent.putExtra("yesid", yes.getYesid());
		intent.putExtra("title", yes.getTitle());
		intent.putExtra("pics", yes.getPropicurl());
		context.startActivity(intent);
	}
	
	/**
	 * The adapter is made once, and later calls only notify. The indicator is INVISIBLE rather
	 * than GONE for a single picture, so its space is kept.
	 */
	public void setupBanner(){
		if(bannerAdapter == null){
			bannerAdapter = new BannerPagerAdapter(this, pictureUrls);
			bannerAdapter.setListener(new NoopIndexListener(this));
			bannerPager.setAdapter(bannerAdapter);
		}else{
			bannerAdapter.notifyDataSetChanged();
		}
		bannerPager.showAuto();
		indicator.setViewPager(bannerPager);
		indicator.setVisibility(pictureUrls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.supportTv:
			// The verification step runs before the support flow continues in
			// YesVerificationListener.
			checkIdentityStatus(new YesVerificationListener(this));
			break;
		case R.id.titleRightTv:
			// Opens the web screen only when the description is loaded and non-empty.
			if(yes != null && StringUtil.isNotEmpty(yes.getMiaoshui())){
				Intent intent = new Intent(this, YesWebActivity.class);
				intent.putExtra("title", yes.getAbout());
				intent.putExtra("data", yes.getMiaoshui());
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yes);

		yesId = getIntent().getStringExtra("yesid");

		initViews();
		// Tab 0 is selected before the detail request, so the cs list shows first.
		middleSwitchBar.select(0);
		loadDetail();
	}

	/**
	 * 回到前台时重新加载列表
	 */
	@Override
	protected void onResume() {
		super.onResume();
			// Android runs onResume after onCreate as well, so the first sponsor load also comes
			// from here.
			loadCsPage(1);
	}

	/**
	 * 滚动
	 */
	@Override
	public void onScroll(int scrollY) {

		// With middleLayout's top at 400, a scrollY of 100 places topLayout at 400 over
		// middleLayout. A scrollY of 600 places it at 600, so it follows the scroll once
		// middleLayout's top is passed.
		int topToTop = Math.max(scrollY, middleLayout.getTop());
		topLayout.layout(0, topToTop, topLayout.getWidth(), topToTop + topLayout.getHeight());
	}
}
