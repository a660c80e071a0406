/*
 * Builds two equal-width tabs in code, each tagged with its index. A tap goes to select, which
 * recolours the tabs through switchStatus and then tells the listener. switchStatus alone
 * recolours without notifying, so a caller can set the tab from code. No tab is highlighted until
 * one of the two methods runs.
 */
package com.zentania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.R;

/**
 * 两个标签的切换栏, like BottomBar: a tap (or select) highlights that tab and tells the listener.
 */
public class SwitchBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Its length sets how many tabs init builds, and titles must have at least as many entries.
	 */
	public TextView[] textViews = new TextView[2];

	/** 默认标题; the second is usually replaced by the caller. */
	private String[] titles = new String[] { "发起人", "详情" };

	/** 0为正常，1为选中 */
	private int[] textColors = new int[] { R.color.textcolor_gray, R.color.textcolor_red };

	/**
	 * While null, taps only recolour the tabs.
	 */
	private OnSelectClickListener onSelectClickListener;

	public SwitchBar(Context context) {
		super(context);
		init(context);
	}

	public SwitchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < textViews.length; i++) {
			TextView tab = new TextView(context);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setText(titles[i]);
			// Every tab starts in the normal colour.
			tab.setTextColor(getResources().getColor(textColors[0]));
			tab.setTag(i);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the bar evenly between the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			textViews[i] = tab;
		}
	}

	@Override
	public void onClick(View v) {
		select((Integer) v.getTag());
	}

	/** Highlights the tab and notifies the listener. */
	public void select(int position) {
		switchStatus(position);
		if (null != onSelectClickListener)
			onSelectClickListener.onClick(position);
	}

	public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
		this.onSelectClickListener = onSelectClickListener;
	}

	/** Highlights one tab only, without telling the listener. */
	public void switchStatus(int position) {
		for (int i = 0; i < textViews.length; i++) {
			// A position outside 0 to 1 leaves both tabs in the normal colour.
			textViews[i].setTextColor(getResources().getColor(
					textColors[i == position ? 1 : 0]));
		}
	}

	public interface OnSelectClickListener {
		void onClick(int position);
	}
}
