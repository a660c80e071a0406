/*
 * Bottom navigation bar that inflates a five-slot layout and shows only the first LENGTH slots,
 * each with its normal icon, title and gray text. It reports a tap as a slot index to an
 * OnSelectClickListener. A tap does not change how the bar looks; highlighting happens only when
 * the owner calls switchStatus, which resets all visible slots and then marks one.
 */
package com.zentania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.R;

/**
 * 底部控制条
 * 
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Parallel arrays indexed by slot 0 to 4, filled in init from the ids in lls, ivs and tvs.
	 */
	private View[] layouts = new View[5];
	private ImageView[] imageViews = new ImageView[5];
	private TextView[] textViews = new TextView[5];

	private int[] lls = { R.id.ll_00, R.id.ll_01, R.id.ll_02, R.id.ll_03,
			R.id.ll_04 };

	private int[] ivs = { R.id.iv_00, R.id.iv_01, R.id.iv_02, R.id.iv_03,
			R.id.iv_04 };

	private int[] tvs = { R.id.tv_00, R.id.tv_01, R.id.tv_02, R.id.tv_03,
			R.id.tv_04 };

	/** NORMAL为正常的时候的图标，HOVER为选中的时候的图标 */
	private final int LENGTH = 4;
	/**
	 * Indexed 0 to LENGTH-1 only, like hovers and titles; slot 4 has no icon or title and is
	 * hidden in init.
	 */
	private int[] nors = new int[] { R.drawable.bottom_1_up,
			R.drawable.bottom_2_up, R.drawable.bottom_3_up,
			R.drawable.bottom_4_up };
	private int[] hovers = new int[] { R.drawable.bottom_1_down,
			R.drawable.bottom_2_down, R.drawable.bottom_3_down,
			R.drawable.bottom_4_down };
	/** 0为正常，1为选中 */
	private int[] textColors = new int[] { R.color.textcolor_gray,
			R.color.textcolor_red };

	/** 默认标题 */
	private String[] titles = new String[] { "首页", "项目", "财富", "更多" };

	private OnSelectClickListener onSelectClickListener;

	public BottomBar(Context context) {
		super(context);
		init(context);
	}

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 底部栏的初始化
	 */
	private void init(Context context) {
		// attachToRoot is true, so the inflated children go under this LinearLayout and
		// findViewById below finds them.
		LayoutInflater.from(context).inflate(R.layout.base_activity_bottom,
				this, true);
		for (int i = 0; i < lls.length; i++) {
			layouts[i] = findViewById(lls[i]);
			imageViews[i] = (ImageView) findViewById(ivs[i]);
			textViews[i] = (TextView) findViewById(tvs[i]);
			// 只显示前LENGTH个布局，其余隐藏
			if (i < LENGTH) {
				layouts[i].setVisibility(View.VISIBLE);
				layouts[i].setOnClickListener(this);
				imageViews[i].setImageResource(nors[i]);
				textViews[i].setText(titles[i]);
				textViews[i].setTextColor(getResources().getColor(
						textColors[0]));
			} else {
				// With LENGTH 4, only slot 4 reaches this branch, and it gets no click listener.
				layouts[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_00) {
			select(0);
		} else if (id == R.id.ll_01) {
			select(1);
		} else if (id == R.id.ll_02) {
			select(2);
		} else if (id == R.id.ll_03) {
			select(3);
		} else if (id == R.id.ll_04) {
			select(4);
		}
	}

	/**
	 * 通知选择监听器
	 * 
	 * @param position
	 */
	public void select(int position) {
		// Only forwards the index; with no listener set, the tap is ignored.
		if (null != onSelectClickListener)
			onSelectClickListener.onClick(position);
	}

	public void setOnSelectClickListener(
			OnSelectClickListener onSelectClickListener) {
		this.onSelectClickListener = onSelectClickListener;
	}

	/**
	 * position must be 0 to LENGTH-1. For example, 2 resets slots 0 to 3 to normal, then shows
	 * slot 2 with hovers[2] and red text.
	 */
	public void switchStatus(int position) {
		for (int i = 0; i < LENGTH; i++) {
			imageViews[i].setImageResource(nors[i]);
			textViews[i].setTextColor(getResources()
					.getColor(textColors[0]));
		}
		imageViews[position].setImageResource(hovers[position]);
		textViews[position].setTextColor(getResources().getColor(textColors[1]));
	}

	/**
	 * 选择‘首页’/‘项目’/‘财富’/‘更多’的回调
	 * 
	 */
	public interface OnSelectClickListener {

		/**
		 * 普通的点击Click事件
		 * 
		 * @param type
		 */
		void onClick(int type);

	}

}
