/*
 * A LinearLayout that inflates a title-bar layout into itself and keeps its child views in public
 * fields, so screens can set title texts, reveal hidden menu items with click handlers and show a
 * message-count badge. Both constructors run init first, and every setter relies on the fields it
 * fills. Each setter except setTitleNum only makes its view visible and never hides it again.
 */
package com.zentania.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.R;

/**
 * 标题栏工具类
 * 
 */

public class TitleBar extends LinearLayout {

	public TextView titleNameTv ;
	public TextView titleLeftTv;
	public TextView titleRightTv;
	public View titleMenuNameLL;
	public View titleMenuLeftLL;
	public TextView titleMenuLeftTv;
	public ImageView titleMenuRightIv;
	///消息数量
 	public View titleNumLL;
 	public TextView titleNumTv;
 	public View statusLL;//状态栏高度for4.4
 	
 	public TitleBar(Context context, AttributeSet attrs) {
 		super(context, attrs);
 		init(context);
 	}

 	public TitleBar(Context context) {
 		super(context);
 		init(context);
 	}
	
 	private void init(Context context){
 		// Attaching to this view puts the layout's children under it, so the findViewById calls
 		// below must come after this line.
 		LayoutInflater.from(context).inflate(R.layout.base_activity_title_item, this,true);
 		titleNameTv = (TextView) findViewById(R.id.titleNameTv);
 		titleLeftTv = (TextView) findViewById(R.id.titleLeftTv);
 		titleRightTv = (TextView) findViewById(R.id.titleRightTv);
 		titleMenuNameLL = findViewById(R.id.titleMenuNameLL);
 		titleMenuLeftLL = findViewById(R.id.titleMenuLeftLL);
 		titleMenuLeftTv = (TextView) findViewById(R.id.titleMenuLeftTv);
 		titleMenuRightIv= (ImageView) findViewById(R.id.titleMenuRightIv);
 		//消息数量
 		titleNumLL = findViewById(R.id.titleNumLL);
 		titleNumTv = (TextView) findViewById(R.id.titleNumTv);
 		// The count badge starts hidden until setTitleNum gets a positive number.
 		titleNumLL.setVisibility(View.GONE);
 		statusLL = findViewById(R.id.statusLL);
 		// Both branches hide the spacer, so it is gone on every API level.
 		if(Build.VERSION.SDK_INT >= 19){
 			statusLL.setVisibility(GONE);
 		}else{
 			statusLL.setVisibility(GONE);
 		}
 	}
 	
 	
 	/**
 	 * Returns the view so the caller can style it further.
 	 */
 	public TextView setTitle(String name){
 		titleNameTv.setText(name);
 		return titleNameTv;
 	}
 	
 	public void setTitle(String titleLeft,String name){
 		setTitle(name);
 		setTitleLeft(titleLeft);
 	}
 	
 	public TextView setTitleLeft(String titleLeft){
 		titleLeftTv.setText(titleLeft);
 		titleLeftTv.setVisibility(View.VISIBLE);
 		// Removes any compound drawables from the left view, so only the text shows.
 		titleLeftTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
 		return titleLeftTv;
 	}
 	
 	public void setTitleMenuLeft(String name,View.OnClickListener listener){
 		titleMenuLeftLL.setVisibility(View.VISIBLE);
 		titleMenuLeftTv.setText(name);
 		// The listener is set on the whole group, so a tap anywhere in it fires the listener.
 		titleMenuLeftLL.setOnClickListener(listener);
 	}
 	
 	public void setTitleMenuName(View.OnClickListener listener){
 		titleMenuNameLL.setVisibility(View.VISIBLE);
 		titleMenuNameLL.setOnClickListener(listener);
 	}
 	
 	/**设置主页最右边图标显示*/
 	public void setTitleMenuRight(int resId,View.OnClickListener onClickListener){
 		titleMenuRightIv.setVisibility(View.VISIBLE);
 		titleMenuRightIv.setImageResource(resId);
 		titleMenuRightIv.setOnClickListener(onClickListener);
 	}

 	/**
 	 * For example, 3 shows the badge with the text "3", while 0 or a negative number hides it.
 	 */
 	public void setTitleNum(int num) {
 		if(num>0){
 			titleNumLL.setVisibility(View.VISIBLE);
 			titleNumTv.setText(num+"");
 		}else{
 			titleNumLL.setVisibility(View.GONE);
 		}
	}
 	
 	public TextView setTitleRight(String titleRight){
 		titleRightTv.setText(titleRight);
 		titleRightTv.setVisibility(View.VISIBLE);
 		return titleRightTv;
 	}
}
