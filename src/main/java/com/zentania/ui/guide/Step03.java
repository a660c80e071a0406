/*
 * Bank-card step: the user picks a bank, a city and a branch and enters a card number, and confirm
 * posts them through Api.addUserBank. The bank list is empty until the first tap on the bank
 * selector, which loads it through BankListResponseHandler instead of opening the dialog; later
 * taps list the names in bankList order for BankDialogListener. The city picker works on
 * selectCityTextView, whose tag validateInput reads as the city code. regionId is checked before
 * submitting but is not assigned in this class.
 */
package com.zentania.ui.guide;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Bank;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;
import com.zentania.ui.more.newcard.BankCityPicker;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class Step03 extends GuideBaseActivity {

	TextView selectBankTextView;
	private TextView bankIdTextView;
	Bank selectedBank;//选中的银行
	String bankId;
	TextView selectCityTextView;
	private TextView branchNameTextView;
	
	private String provinceCode, cityCode;
	String regionId;
	String branchName;
	/**
	 * Stays empty until the bank list loads; the bank selector uses its size to decide whether to
	 * load or to show the dialog.
	 */
	ArrayList<Bank> bankList = new ArrayList<Bank>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_step_03;
	}
	
	private void initViews() {
		selectBankTextView = (TextView) findViewById(R.id.selectTv);
		bankIdTextView = (TextView) findViewById(R.id.bankIdTv);
		selectCityTextView = (TextView) findViewById(R.id.selectCityTv);
		branchNameTextView = (TextView) findViewById(R.id.branchNameTv);
		
		this.setClickListeners(R.id.selectLL, R.id.selectCityLL);
	}
	
	/**
	 * //0、加载支持的银行列表
	 */
	private void loadBankList() {
		final RequestParams p = new RequestParams();
		p.put("startpage", "1");
		// Requests page 1 with a page size of 10000 in a single call.
		p.put("pagecount", "10000"); 
		
		DialogUtil.showProgressDialog(this, "获取中...");
		Api.getBankList(p, new BankListResponseHandler(this, context));
	}
	
	protected void showBankDialog() {
		// Names are built in bankList order, so a position in the dialog is the same position in
		// bankList.
		String[] bankNames = new String[bankList.size()];
        for (int i = 0; i < bankList.size(); i++) {
            bankNames[i] = bankList.get(i).getBankname();
        }
        //1、显示所有开户银行
        new AlertDialog.Builder(this).setItems(bankNames, new BankDialogListener(this)).create().show();
	}
	
	/**
	 * 1、校验输入是否正确
	 */
	private boolean validateInput() {
		boolean flag = false;
		bankId = bankIdTextView.getText().toString().trim();
		branchName = branchNameTextView.getText().toString().trim();
		if (selectCityTextView.getTag() != null) {
            cityCode = (String) selectCityTextView.getTag();
            // The province code is derived from the city code tag, which must be a String of at
            // least two characters, e.g. "440300" gives "440000".
            provinceCode = cityCode.substring(0, 2) + "0000";
        }
		// Only the first failing check is reported. Bank and city failures use a dialog, while
		// card number and branch failures use a toast.
		if (selectedBank == null) {
			DialogUtil.showMessageDialog(context, "请选择开户银行");
		}else if(StringUtil.isBlank(regionId) || selectCityTextView.getTag() == null){
			DialogUtil.showMessageDialog(context, "请选择开户城市");
		} else if (StringUtil.isBlank(bankId)) {
			showToast("请输入银行卡卡号");
		}else if (StringUtil.isBlank(branchName)) {
			showToast("请填写开户行名称");			
		} else {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 2、增加并绑定银行卡
	 */
	private void submitBank() {
		final RequestParams p = new RequestParams();
		// selectedBank is non-null here because validateInput rejects a missing bank.
		p.put("bid", selectedBank.getBid());
		p.put("bankkey", selectedBank.getBankkey());

		p.put("bankid", bankId);
		p.put("regionid", regionId);   //前面已经校验为不能为空了
		p.put("citycode", cityCode);
		p.put("provincecode", provinceCode);
		p.put("brabankname", branchName);
		
		DialogUtil.showProgressDialog(this, "加载中...");
		Api.addUserBank(p, new Step03ResponseHandler(this, context));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.confirmBt:
			/**
			 * 1、校验是否填写正确
			 */
			if (validateInput()) {
				/**
				 *  2、提交绑定的银行卡
				 */
				submitBank();
			}
			break;
		case R.id.selectLL:
			 // When the list is still empty, this tap only starts the load and returns, so the
			 // dialog opens on a later tap once bankList is filled.
			 if (bankList.size() <= 0) {
				 /**
				  *  1.1、加载所有银行列表
				  */
				 loadBankList();
		            return;
		     }else{
		    	 /**
		    	  *  1.2、显示可选银行
		    	  */
		    	showBankDialog();
		     }
			break;
		case R.id.selectCityLL:
			//开户行属地城市
			BankCityPicker.getInstance(context).show(this, selectCityTextView, new BankCitySelectedCallback(this));
			break;
		default:
			break;
		}
	}
}
