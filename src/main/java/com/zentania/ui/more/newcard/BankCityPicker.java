/*
 * Shows a two-wheel province and city picker in a dialog, using a region list that is read once
 * from an asset when the single instance is built. show inflates the dialog and reads a
 * preselected subagency id from the target TextView's tag. It then derives the province id from
 * that tag, and setupWheels fills and positions both wheels. Moving the province wheel swaps the
 * city list through updateCities, and ConfirmClickListener reads both wheel positions against
 * regions and cities. The wheels, dialog, city list and scrolling flag are package-visible so that
 * the listener classes here can read and change them.
 */
package com.zentania.ui.more.newcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import com.google.gson.Gson;
import com.zentania.R;
import com.zentania.bean.LLP;
import com.zentania.bean.LLPC;
import com.zentania.common.FileUtil;
import com.zentania.common.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCityPicker {
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static BankCityPicker instance;
	/**
	 * Province id used to preselect the first wheel; show resets it on every call before
	 * setupWheels reads it.
	 */
	private String selectedAgencyId;
	private String selectedSubagencyId;
	
	WheelVerticalView provinceWheel;
	WheelVerticalView cityWheel;
	Dialog pickerDialog;

	private int textSize = 18;

	/**
	 * Holds the whole region list, each entry carrying its own city list in subarr.
	 */
	public ArrayList<LLP> regions = new ArrayList<LLP>();
	/**
	 * Points at the subarr of the province currently on the first wheel, so a city wheel index can
	 * be used directly as an index into this list.
	 */
	public ArrayList<LLPC> cities = new ArrayList<LLPC>();
	private antistatic.spinnerwheel.a.c<LLP> provinceAdapter;
	private antistatic.spinnerwheel.a.c<LLPC> cityAdapter;

	/**
	 * True while the province wheel is being dragged, so WheelChangeListener skips the city reload
	 * until WheelScrollListener finishes the drag.
	 */
	boolean scrolling = false;
	private Context context;

	private BankCityPicker(Context context) {
		// The application context is kept because this static instance outlives any single
		// activity.
		this.context = context.getApplicationContext();
		// The asset is parsed only here, so a parse failure leaves regions empty and every later
		// show call returns without a dialog.
		String area_result = FileUtil.readAssetAsString(context, "dqq.txt");
		loadRegions(area_result);
	}

	/**
	 * The dialog is returned so show can store it in pickerDialog, where the cancel and confirm
	 * listeners dismiss it.
	 */
	private Dialog showDialog(Activity activity, View aim) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(aim);
		Dialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * Only the application context of the first call is kept; later calls reuse the loaded data.
	 */
	public static final BankCityPicker getInstance(Context context) {
		if (instance == null) {
			synchronized (BankCityPicker.class) {
				if (instance == null) {
					instance = new BankCityPicker(context);
				}
			}
		}
		return instance;
	}

	private void setupWheels() {
		// Defaults to index 0; the loop keeps the last match, so if selectedAgencyId equals the
		// agency_id at index 5, the wheel starts at 5.
		int province = 0;
		if(StringUtil.isNotEmpty(selectedAgencyId)){
			for (int i = 0; i <regions.size(); i++) {
				LLP item = regions.get(i);
				if(item.agency_id.equals(selectedAgencyId)){
					province=i;
				}
			}
		}
		provinceAdapter = new antistatic.spinnerwheel.a.c<LLP>(context, regions);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceAdapter.a(textSize);
		provinceWheel.setCurrentItem(province);// 设置默认值
		// cities must be taken from the chosen province before the city adapter is built,
		// otherwise the city indexes would belong to another province.
		cities = regions.get(province).subarr;
		
		int city = 0;
		if(StringUtil.isNotEmpty(selectedSubagencyId)){
			for (int i = 0; i <cities.size(); i++) {
				LLPC item = cities.get(i);
				if(item.subagency_id.equals(selectedSubagencyId)){
					city=i;
				}
			}
		}
		cityAdapter = new antistatic.spinnerwheel.a.c<LLPC>(context, cities);
		cityAdapter.a(textSize);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(city);// 设置默认值
		// The wheels come from a freshly inflated view on each show, so these listeners attach to
		// new wheels every time.
		provinceWheel.addChangingListener(new WheelChangeListener(this));
		provinceWheel.addScrollingListener(new WheelScrollListener(this));
	}

	final void updateCities() {
		// The city wheel is reset to 0 because the previous index may not exist in the new
		// province's shorter list.
		cities = regions.get(provinceWheel.getCurrentItem()).subarr;
		cityAdapter.a(cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
	}

	public void show(Activity activity, final TextView cityView, BankSelectListener callback) {
		// With no region data there is nothing to pick, so no dialog is shown.
		if (regions.size() == 0) {
			return;
		}
		View aim = LayoutInflater.from(activity).inflate(R.layout.dialog_city, null);

		TextView title = (TextView) aim.findViewById(R.id.title);
		TextView cancel = (TextView) aim.findViewById(R.id.bt_cancel);
		TextView confirm = (TextView) aim.findViewById(R.id.bt_confirm);
		title.setText("选择开户城市");
		provinceWheel = (WheelVerticalView) aim.findViewById(R.id.wheel00);
		cityWheel = (WheelVerticalView) aim.findViewById(R.id.wheel01);
		
		cancel.setOnClickListener(new CancelClickListener(this));
		confirm.setOnClickListener(new ConfirmClickListener(this, callback));
		// The dialog is visible before the wheels are filled; setupWheels at the end populates
		// them.
		pickerDialog = showDialog(activity,aim);
		
		// The tag holds the subagency id that RegionSelectCallback stored on the last confirm.
		Object preSelected = cityView.getTag();
		if(preSelected != null){
			selectedSubagencyId = (String) preSelected;
			// A six-character id gives its province id by keeping the first two characters and
			// adding "0000", so "110105" becomes "110000". Any other value clears both ids, and
			// both wheels then start at 0.
			if(selectedSubagencyId != null && selectedSubagencyId.length() == 6){
				selectedAgencyId = selectedSubagencyId.substring(0, 2) + "0000";
			} else {
				selectedAgencyId = null;
				selectedSubagencyId = null;
			}
		} else {
			selectedAgencyId = null;
			selectedSubagencyId = null;
		}
		
		setupWheels();//显示数据,并激活滚轮监听事件
	}

	/**
	 * 地区数据加载
	 */
	public void loadRegions(String data) {
		// The list is built locally and swapped in only after the JSON parses, so malformed data
		// leaves the previous regions in place.
		ArrayList<LLP> regions = new ArrayList<LLP>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			// Each element of the "result" array is mapped by Gson onto one region entry,
			// including its nested city list.
			JSONArray provinces = jsonObject.optJSONArray("result");
			Gson mapper = new Gson();
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.optJSONObject(i);
				LLP region = mapper.fromJson(province.toString(), LLP.class);
				regions.add(region);
			}
			setRegions(regions);
		}
	}

	public void setRegions(ArrayList<LLP> regions) {
		this.regions = regions;
	}

}
