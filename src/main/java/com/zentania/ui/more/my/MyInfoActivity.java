/*
 * Profile editor. onCreate uses the MyInfo passed by the caller, or fetches it through
 * MyInfoCallback, and refreshViews fills the form. saveInfo sends only the fields held in info;
 * the sign text is copied into info during validate. Submitting either saves at once or first
 * uploads the new avatar file through HeadphotoUploadHandler. The avatar flow goes from camera or
 * gallery to a crop step, then loads the cropped file as a preview and marks the form dirty, so
 * back asks before discarding.
 */
package com.zentania.ui.more.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.api.ImageHelper;
import com.zentania.bean.MyInfo;
import com.zentania.common.BitmapHelper;
import com.zentania.common.DialogUtil;
import com.zentania.common.FileUtil;
import com.zentania.common.FormatUtil;
import com.zentania.common.ImageUtils;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.base.InputActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息
 *
 */
public class MyInfoActivity extends BaseActivity {

    private ImageView logoView;
    private TextView userNameView,//用户名
    				 nickNameView,//昵称
    				 emailView;//邮件
    private TextView sexView;
    private TextView birthView;
    private EditText signView;
    
    /**
     * Read when the camera result arrives, to locate the captured image for cropping.
     */
    File cameraFile;
    /**
     * Set when cropping starts; becomes the avatar only if the cropped image decodes.
     */
    private File selectedFile;//上传到服务器的头像文件
    /**
     * Non-blank only after a successful crop; submit uses it to choose between uploading and
     * saving directly.
     */
    private String photoPath;
    
    String headphoto;
    String headphotoUrl;    
    MyInfo info;
    
    /**
     * Request codes that tell the three onActivityResult sources apart.
     */
    final int REQUEST_CAMERA = 1;
	final int REQUEST_GALLERY = 2;
	private final int REQUEST_CROP = 3;
	
	/**
	 * Set once a new avatar preview loads; while true, onBackRequested asks for confirmation
	 * instead of closing.
	 */
	boolean dirty = false;

	private void loadUserInfo() {
		DialogUtil.showProgressDialog(context, "加载中...");

		Api.fetchUserInfo(new RequestParams(), new MyInfoCallback(this, context));
	}
	
	/**
	 * Sends every profile field from info in one request, so info must be non-null.
	 */
	final void saveInfo() {
		RequestParams params = new RequestParams();
		params.put("nickname", info.getNickname());
		params.put("sex", info.getSex());
		params.put("headphoto", info.getHeadphoto());
		params.put("birthday", info.getBirthday());
		params.put("remarks", info.getRemarks());
		params.put("email", info.getEmail());
		
		DialogUtil.showProgressDialog(context, "正在保存...");
		Api.editUserInfo(params, new SaveInfoHandler(this, context));
	}
    
	/**
	 * Does nothing while info is null. Sex "0" and birthday "0" leave those fields untouched; sex
	 * "1" shows 男 and any other value shows 女.
	 */
	final void refreshViews() {

		if (info != null) {
		    ImageHelper.displayImage(info.getHeadphoto_url(),
					                                           	  logoView);
		    userNameView.setText(FormatUtil.maskPhone(info.getUsername()));
		    nickNameView.setText(info.getNickname());
		    emailView.setText(info.getEmail());
		    if (!"0".equals(info.getSex())) {
		        sexView.setText("1".equals(info.getSex()) ? "男" : "女");
		    }
		    if (!"0".equals(info.getBirthday())) {
		        birthView.setText(info.getBirthday());
		    }
		    signView.setText(info.getRemarks());
		}
	}
    
    private void initViews() {
		setTitle("返回", "个人信息");
		

        logoView = (ImageView) findViewById(R.id.logoIv);
        userNameView = (TextView) findViewById(R.id.userNameTv);
        nickNameView = (TextView) findViewById(R.id.nickNameTv);
        emailView = (TextView) findViewById(R.id.emailTv);
        sexView = (TextView) findViewById(R.id.sexTv);
        birthView = (TextView) findViewById(R.id.birthTv);
        signView = (EditText) findViewById(R.id.signEt);
        
        setOnClickListener(R.id.logoLL,//更换头像
    					   R.id.nickNameLL,//更换昵称
    					   R.id.emailLL,//更换邮箱
    					   
    					   R.id.sexLL,//性别选择器
    					   R.id.birthLL,//出生日期选择器
    					   
    					   R.id.confirmTv);//确认修改

    }
    
    /**
     * Example: with no new avatar, photoPath is blank and saveInfo runs at once; after a
     * successful crop the image file is uploaded first.
     */
    private void submit() {

		if (!validate())
			return;
		if (StringUtil.isBlank(photoPath)) {
			saveInfo();
		} else {
			RequestParams params = new RequestParams();
			try {
			    params.put("uploadedfile", new File(photoPath));
			} catch (FileNotFoundException e) {
			    e.printStackTrace();
			}
			
			DialogUtil.showProgressDialog(this, "上传图片...");
			Api.uploadPic(params, new HeadphotoUploadHandler(this, context));
		}
    }
    
    private void onBackRequested() {

		if (dirty) {
		    DialogUtil.showCancelableConfirmDialog(MyInfoActivity.this, "放弃编辑？", new ExitConfirmListener(this));
		}
		else {
		    finish();
		}
    }
    
    /**
     * The trimmed sign text is stored in info even when validation fails. Nickname is checked
     * before sex; the first blank one shows a toast and the method returns false.
     */
    protected boolean validate() {

		boolean flag = false;
	
		info.setRemarks(signView.getText().toString().trim());
	
		if (StringUtil.isBlank(info.getNickname())) {
		    showToast("昵称不能为空");
		} else if (StringUtil.isBlank(info.getSex())) {
		    showToast("性别不能为空");
		} else {
		    flag = true;
		}
	
		return flag;
    }
   
	/**
	 * Consumes the back key's down event and routes it through onBackRequested, so unsaved edits
	 * trigger the confirm prompt; other events pass through.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				onBackRequested();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

    @Override
    protected void onActivityResult(int requestCode,
				    							 int resultCode,
					    						 Intent data) {
    	
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Camera and gallery results both lead to the crop step, and the file cropImage returns is
		// what the REQUEST_CROP branch reads.
		case REQUEST_CAMERA:
		    if (resultCode == RESULT_OK) {
		    	selectedFile = ImageUtils.cropImage(this, Uri.fromFile(cameraFile),
					                                							REQUEST_CROP);
		    }
		    break;
		case REQUEST_GALLERY:
		    if (resultCode == RESULT_OK) {
		    	// A gallery result without a URI is ignored.
		    	if (null == data || null == data.getData()) {
		    		return;
		    	}
		    	
		    	selectedFile = ImageUtils.cropImage(this, data.getData(),
		    					REQUEST_CROP);
		    }
		    break;
		// The cropped file is used only if it decodes to a bitmap; otherwise it is deleted and
		// photoPath keeps its earlier value.
		case REQUEST_CROP:
		    if (resultCode == RESULT_OK) {
		    	if (null == selectedFile) {
		    		return;
		    	}
		    	
		    	Bitmap b = BitmapHelper.loadBitmap(selectedFile.getAbsolutePath());
				if (b != null) {
					logoView.setImageBitmap(b);
					photoPath = selectedFile.getAbsolutePath();
					dirty = true;
				} else {
					FileUtil.deleteFile(selectedFile);
				}
		    }
		    break;
		}
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
    	case R.id.emailLL: //邮箱
    		InputActivity.launcher(context, "邮箱", info.getEmail(), 30, 2, new EmailInputListener(this));
    		break;
    	case R.id.confirmTv:
    	// The form button and the title-bar button both submit.
    	case R.id.titleRightTv: //完成
    	    submit();
    	    break;
    	case R.id.logoLL: //更换头像
    	    String[] items = new String[] {"拍照", "从相册中选择", "取消"};
    	    new AlertDialog.Builder(this)
    	    			   .setItems(items, new PhotoSourceListener(this))
    	    			   .show();
        	break;
        case R.id.titleLeftTv: //返回
        	onBackRequested();
        	break;
        case R.id.nickNameLL: //昵称
        	InputActivity.launcher(context, "昵称", info.getNickname(),
					  								  30, 1, new NicknameInputListener(this));
        	break;
        
        case R.id.sexLL: //性别
	    	String[] items1 = new String[] {"男", "女"};
	    	new AlertDialog.Builder(this)
			    		    .setItems(items1, new SexPickListener(this))
			    		    .show();
	    	break;
	    case R.id.birthLL: //出生日期
	    	// Example: "1990-05-12" splits into 1990, 5 and 12. Any value without exactly three
	    	// dash-separated parts, such as "0", falls back to today's date.
	    	String dateStr = info.getBirthday();
	    	int[] ymd = new int[3];
	    	if (StringUtil.isNotEmpty(dateStr) && dateStr.split("-").length == 3) {
	    		for (int i = 0; i < ymd.length; i++) {
	    			ymd[i] = Integer.valueOf(dateStr.split("-")[i]);
	    		}
	    	} else {
	    		Calendar calendar = Calendar.getInstance();
	    		Date date = new Date();
	    		calendar.setTime(date);
	    		ymd[0] = calendar.get(Calendar.YEAR);
	    		ymd[1] = calendar.get(Calendar.MONTH) + 1;
	    		ymd[2] = calendar.get(Calendar.DAY_OF_MONTH);
	    	}
			// DatePickerDialog takes a zero-based month, so the one-based month is reduced by 1.
			new DatePickerDialog(MyInfoActivity.this,
							     new BirthdayPickListener(this),
							     ymd[0],
							     ymd[1] - 1,
							     ymd[2])
			.show();	    	
	    	break;
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_more_my_info);
		// Null when the caller passed nothing, for example when MyActivity had not loaded its info
		// yet.
		info = (MyInfo) this.getIntent().getSerializableExtra("info");

		this.initViews();

		// Views are bound before either path runs, so refreshViews, called here or from
		// MyInfoCallback, has views to fill.
		if (info == null) {
		    this.loadUserInfo();
		} else {
		    this.refreshViews();
		}
    }
}
