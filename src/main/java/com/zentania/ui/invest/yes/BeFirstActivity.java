/*
 * Collects a sponsor's name, nickname, phone, email and sign text, with an optional photo, and
 * sends them with the yesid and gyid passed in by the launching intent. The photo comes from the
 * camera or the album, and both routes go through a crop step before photoPath is set in
 * onActivityResult. The confirm button runs validateInput, which fills the string fields that
 * uploadInfo sends. If a photo was picked, submit uploads it first through
 * BeFirstShortUrlCallback; otherwise it calls uploadInfo directly. Back and the title's left
 * button both go through confirmExit.
 */
package com.zentania.ui.invest.yes;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.zentania.ui.base.BaseActivity;
import com.zentania.common.BitmapHelper;
import com.zentania.common.DialogUtil;
import com.zentania.common.FileUtil;
import com.zentania.common.ImageUtils;
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class BeFirstActivity extends BaseActivity {
	
	private ImageView logoView;
	private EditText nameEdit, nicknameEdit, emailEdit, phoneEdit, signEdit;
	private TextView confirmView;
	
	private String realName, nickname, email , phone, sign; 
	
	private String photoPath;
	private String yesId, gyId;

	/**
	 * Name and phone handed over by the launching screen; when present, the matching field is
	 * filled and locked.
	 */
	private String presetName, presetPhone;

    /**
     * Request code matched in onActivityResult; its result is cropped from cameraFile.
     */
    final int requestCamera = 1; 

    /**
     * Request code for the album pick; its result is cropped from the returned Uri.
     */
    final int requestAlbum = 2; 

    /**
     * Passed to ImageUtils.cropImage so the crop result comes back under this code.
     */
    private final int requestCrop = 3; 

    /**
     * Read as the camera output location when requestCamera returns.
     */
    File cameraFile;

    /**
     * The file cropImage returns, later decoded when requestCrop returns.
     */
    private File photoFile;

	/**
	 * Set to true only when a cropped image decodes and becomes the logo.
	 */
	boolean photoChanged = false;
	
	private void initViews(){
		setTitle("返回","成为发起人");
		
		logoView = (ImageView) findViewById(R.id.logoIv);
		nameEdit = (EditText) findViewById(R.id.nameEt);
		nicknameEdit = (EditText) findViewById(R.id.nicknameEt);
		emailEdit = (EditText) findViewById(R.id.emailEt);
		phoneEdit = (EditText) findViewById(R.id.phoneEt);
		signEdit = (EditText) findViewById(R.id.signEt);
		confirmView = (TextView) findViewById(R.id.confirmTv);

		// The field is still read by validateInput, so a preset name is sent unchanged and can't
		// be edited.
		if(StringUtil.isNotEmpty(presetName)){
			nameEdit.setText(presetName);
            nameEdit.setFocusable(false);
            nameEdit.setEnabled(false);
		}
		
		if(StringUtil.isNotEmpty(presetPhone)){
			phoneEdit.setText(presetPhone);
            phoneEdit.setFocusable(false);
            phoneEdit.setEnabled(false);
		}
		setOnClickListener(R.id.logoIv,R.id.confirmTv);
	}

    private void showPhotoDialog(){

		new AlertDialog.Builder(this)
		.setItems(new String[]{"拍照", "从相册中选择", "取消"}, new BeFirstDialogListener(this)).show();
	}
	
	private void submit(){
		if(!validateInput()) return;
		// No photo picked means nothing to upload, so the info goes straight out.
		if(StringUtil.isBlank(photoPath)){
			uploadInfo();
		}else{
			
			RequestParams params = new RequestParams();
            try {
				params.put("uploadedfile", new File(photoPath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The upload gets the activity and context through its callback.
			DialogUtil.showProgressDialog(this, "上传图片...");
			Api.uploadPic(params, new BeFirstShortUrlCallback(this, context));
		}
	}
	/**
	 * Package-visible; this class reads picUrl in uploadInfo and never reads uploadName.
	 */
	String picUrl,uploadName;
	final void uploadInfo(){
		RequestParams params = new RequestParams();
		
		// yesId and gyId are the intent extras read in onCreate, and the rest are the trimmed
		// values from the last validateInput.
		params.put("yesid", yesId);
		params.put("gyid", gyId);
		
		params.put("xinming", realName);
		params.put("souji", phone);
		params.put("waihao", nickname);
		params.put("email", email);
		params.put("about", sign);
		params.put("picurl", picUrl);
		
		Api.editYesFaqirenInfo(params, new BeFirstSubmitCallback(this, context));
	}

    /**
     * Closes without asking only when all five fields are empty, as they read now.
     */
    private void confirmExit(){
        if(StringUtil.isBlank(nameEdit.getText().toString()) && StringUtil.isBlank(nicknameEdit.getText().toString())
                && StringUtil.isBlank(phoneEdit.getText().toString())
                && StringUtil.isBlank(emailEdit.getText().toString()) && StringUtil.isBlank(signEdit.getText().toString())){
            finish();
        }else{
            DialogUtil.showCancelableConfirmDialog(this, "放弃编辑？", new BeFirstConfirmListener(this));
        }
    }

	/**
	 * Trims every field into the members uploadInfo sends, then shows only the first failing
	 * check. Email is not checked, and sign must be 6 to 50 characters after trimming.
	 */
	protected boolean validateInput(){
		realName = nameEdit.getText().toString().trim();
		nickname = nicknameEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		sign = signEdit.getText().toString().trim();
		
		// Checks run in a fixed order and stop at the first failure. For example, a sign of "
		// hello " trims to "hello", length 5, and shows the too-short message.
		if(StringUtil.isBlank(realName)){
			showToast("姓名不能为空");
		}else if(StringUtil.isBlank(nickname)){
			showToast("昵称不能为空");
		}else if(StringUtil.isBlank(phone)){
			showToast("手机号码不能为空");
		}else if(!PhoneValidator.isValid(phone)){
			showToast("手机号码格式不正确");
		}else if(StringUtil.isBlank(sign)){
			showToast("号召令不能为空");
		}else if(sign.length() < 6){
			showToast("号召令不少于6个字");
		}else if(sign.length() > 50){
			showToast("号召令不多于50个字");
		}else{
			return true;
		}
		return false;
	}

    /**
     * gyid comes from the field, while title, yesid and pics are read again from the launching
     * intent. The screen then finishes, so this form is not left behind the payment screen.
     */
    public void startYesPay(){
        Intent intent = new Intent(context, YesPay4LLpayActivity.class);
        intent.putExtra("gyid", gyId);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("yesid", getIntent().getStringExtra("yesid"));
        intent.putExtra("pics", getIntent().getStringExtra("pics"));
        context.startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is taken and returned as handled; every other event goes to
        // the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    confirmExit();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * activity 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCamera: {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to cameraFile, so that file is what gets cropped.
                    photoFile = ImageUtils.cropImage(BeFirstActivity.this, Uri.fromFile(cameraFile), requestCrop);
                }
                break;
            }
            case requestAlbum: {
                // An album result without a Uri is ignored, and no crop starts.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    photoFile = ImageUtils.cropImage(BeFirstActivity.this, data.getData(), requestCrop);
                }
                break;
            }

            case requestCrop: {
                // photoPath is set only when the cropped file decodes, and submit uses it to
                // decide whether to upload. On a decode failure the cropped file is deleted and any
                // earlier photoPath is kept.
                if (resultCode == Activity.RESULT_OK) {
                    if (photoFile != null) {
                        Bitmap bitmap = BitmapHelper.loadBitmap(photoFile.getAbsolutePath());
                        if (bitmap != null) {
                        	logoView.setImageBitmap(bitmap);
                            photoPath = photoFile.getAbsolutePath();
                            photoChanged = true;
                        } else {
                            FileUtil.deleteFile(photoFile);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoIv: {
                showPhotoDialog();
                break;
            }
			case R.id.confirmTv: {
                submit();
                break;
            }
            // The title's left button behaves like Back.
            case R.id.titleLeftTv: {
				confirmExit();
                break;
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yes_befirst);

		// The extras must be read before initViews, which uses presetName and presetPhone.
		yesId = getIntent().getStringExtra("yesid");
		gyId = getIntent().getStringExtra("gyid");
		
		presetName = getIntent().getStringExtra("xinming");
		presetPhone = getIntent().getStringExtra("souji");

		initViews();
	}
}
