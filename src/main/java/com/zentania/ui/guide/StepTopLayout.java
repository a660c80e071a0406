/*
 * Draws the guide header's progress line as two 2dp views sharing a row of total weight 4. The
 * first line takes the weight read from the view's attributes and the second takes the remainder,
 * so the split shows how far the guide has progressed.
 */
package com.zentania.ui.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zentania.R;
import com.zentania.StyleableConstants;
import com.zentania.common.DensityUtil;

/**
 * 引导页顶部的横线布局自定义view
 */
public class StepTopLayout extends LinearLayout {

	public View topLine;
	public View bottomLine;
	/** 线段权重, 0~4 */
	private int weight;


	public StepTopLayout(Context context) {
		this(context,null);
	}

	public StepTopLayout(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}

	public StepTopLayout(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);

		LayoutInflater.from(context).inflate(R.layout.dialog_step_0_top, this, true);
		topLine = findViewById(R.id.a);
		bottomLine = findViewById(R.id.b);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableConstants.StepTop);
		// The first attribute of the StepTop set gives the weight, and it is 0 when unset, which
		// leaves the first line with no width.
		weight = a.getInt(0, 0);

		a.recycle();

		LinearLayout.LayoutParams top = new LinearLayout.LayoutParams(0,DensityUtil.dip2px(getContext(), 2.0F),weight);
		// For weight 1 the lines split 1:3, so the first line fills a quarter of the row; weight 4
		// fills the whole row.
		LinearLayout.LayoutParams bottom = new LinearLayout.LayoutParams(0,DensityUtil.dip2px(getContext(), 2.0F),4-weight);
		topLine.setLayoutParams(top);
		bottomLine.setLayoutParams(bottom);
	}
}
