/*
 * Profile step: the user can pick an avatar, set a nickname, email and sex, and these values are
 * collected into a new empty MyInfo. Picking an avatar runs through onActivityResult: an album or
 * camera result is sent to cropping, and the crop result sets imagePath only if the cropped file
 * loads as a bitmap. Confirm requires a nickname and a sex, then calls uploadLogo, which calls
 * saveInfo directly when no avatar was chosen and otherwise uploads the image through
 * HeadPhotoUploadHandler.
 */
package com.zentania.ui.guide;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.MyInfo;
import com.zentania.common.BitmapHelper;
import com.zentania.common.DialogUtil;
import com.zentania.common.FileUtil;
import com.zentania.common.ImageUtils;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.InputActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class Step011_Info extends GuideBaseActivity{

	private ImageView logoImageView;
	private TextView nicknameTextView, emailTextView, sexTextView;
	
	/**
	 * Target file returned by cropImage; it is read back when the crop result arrives.
	 */
	private File imageFile;
	String headPhotoUrl;
	/**
	 * Used as the crop source on a camera result, so it has to point at the captured photo by
	 * then.
	 */
	File cameraFile;
	private String imagePath;
	
	/**
	 * The three request codes (1, 2, 3) are what onActivityResult switches on to tell camera,
	 * album and crop results apart.
	 */
	final int requestCodeCamera  = 0x01;
    final int requestCodeAlbum  = 0x02;
    private final int requestCodeCrop = 0x03;
    
    MyInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		userInfo = new MyInfo();
		initViews();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_011_info;
	}
	
	private void initViews() {		
		logoImageView = (ImageView) findViewById(R.id.logoIv);
		nicknameTextView = (TextView) findViewById(R.id.nickNameTv);
		emailTextView = (TextView) findViewById(R.id.emailTv);
		sexTextView = (TextView) findViewById(R.id.sexTv);		
		this.setClickListeners(R.id.logoLL, R.id.nickNameLL, R.id.emailLL, R.id.sexLL);   //设置点击事件
	}
	
	/**
	 * 将个人资料填充展示
	 */
	final void fillInfo() {
		// A sex of "1" shows 男 and any other non-empty value shows 女; an empty value leaves the
		// text unchanged.
		if (userInfo != null) {
			nicknameTextView.setText(userInfo.getNickname());
			emailTextView.setText(userInfo.getEmail());
			if (StringUtil.isNotEmpty(userInfo.getSex())) {
				sexTextView.setText("1".equals(userInfo.getSex()) ? "男" : "女");
			}
		}
	}
	
	/*
	 * 2、保存头像(未选头像时直接提交资料)
	 */
	private void uploadLogo() {
		// With no cropped image, no upload is made and the profile is submitted directly.
		if (StringUtil.isBlank(imagePath)) {
			saveInfo();
		} else {
			final RequestParams p = new RequestParams();
			// A FileNotFoundException here is only printed; the progress dialog and upload request
			// still follow.
			try {
				p.put("uploadedfile", new File(imagePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			//2.1 头像的保存
			DialogUtil.showProgressDialog(this, "上传图片...");
			Api.uploadPic(p, new HeadPhotoUploadHandler(this, context));
		}
	}
	
	/**
	 * 3、提交个人资料修改
	 */
	final void saveInfo() {
		final RequestParams p = new RequestParams();
		// Missing headphoto and email values are sent as empty strings; birthday and remarks are
		// always sent empty.
		p.put("headphoto", StringUtil.isNotEmpty(userInfo.getHeadphoto()) ? userInfo.getHeadphoto() : "");
		p.put("nickname", userInfo.getNickname());
		p.put("sex", userInfo.getSex());
		p.put("email", StringUtil.isNotEmpty(userInfo.getEmail()) ? userInfo.getEmail() : "");
		p.put("birthday", "");
		p.put("remarks", "");
		
		DialogUtil.showProgressDialog(context, "正在保存...");
		Api.editUserInfo(p, new ProfileSaveHandler(this, context));
	}
	
	
	protected boolean validateInput() {
		boolean valid = false;
		// Only nickname and sex are required; email is optional.
		if(StringUtil.isBlank(userInfo.getNickname())){
             showToast("昵称不能为空");
		}else if(StringUtil.isBlank(userInfo.getSex())){
             showToast("性别不能为空");
		}else{
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 选择头像
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
        case requestCodeAlbum:
            // Album results need a content URI in data; a cancelled or empty pick leaves imageFile
            // unchanged.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                imageFile = ImageUtils.cropImage(this, data.getData(), requestCodeCrop);
            }
            break;
        case requestCodeCamera:
            if (resultCode == RESULT_OK) {
                imageFile = ImageUtils.cropImage(this, Uri.fromFile(cameraFile), requestCodeCrop);
            }
            break;
        case requestCodeCrop:
            if (resultCode == RESULT_OK) {
                // imageFile can be null if cropImage returned none.
                if (imageFile != null) {
                    Bitmap bitmap = BitmapHelper.loadBitmap(imageFile.getAbsolutePath());
                    // A file that cannot be decoded is deleted, and imagePath keeps its previous
                    // value, so an earlier valid avatar is still uploaded.
                    if (bitmap != null) {
                        logoImageView.setImageBitmap(bitmap);
                        imagePath = imageFile.getAbsolutePath();
                    } else {
                        FileUtil.deleteFile(imageFile);
                    }
                }
            }
            break;
		}		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmBt:
			/**
			 * 1、验证输入信息正确性
			 */
			if (validateInput()) {
				uploadLogo();
			}
			break;
		case R.id.logoLL:
			// The listener receives the tapped position: 0 camera, 1 album, 2 cancel.
			new AlertDialog.Builder(this)
            .setItems( 
            		new String[] { "拍照", "从相册中选择", "取消" }, new SelectOptionListener(this)).show();
			break;
		case R.id.nickNameLL:
			 // The current nickname, or an empty string, is passed as the initial text, and the
			 // result comes back through NicknameInputListener.
			 InputActivity.launcher(context, "昵称", 
					 StringUtil.isBlank(userInfo.getNickname()) ? "" : userInfo.getNickname(), 
					 30, InputActivity.CHECK_NAME, new NicknameInputListener(this));
		
			break;
		case R.id.emailLL:
			 InputActivity.launcher(context, "邮箱",
					 StringUtil.isBlank(userInfo.getEmail()) ? "" : userInfo.getEmail(), 
					 30, InputActivity.CHECK_EMAIL, new EmailInputListener(this));			 
		
			 break;
		case R.id.sexLL:
			// Positions are 0 for 男 and 1 for 女, passed to SexDialogListener.
			new AlertDialog.Builder(this)
            .setItems( 
            		new String[] { "男", "女"}, new SexDialogListener(this)).show();
			break;
		default:
			break;
		}
	}
	
}
