/*
 * A custom tab strip with an animated underline. It inflates a layout holding five tab labels and
 * five divider lines, shows only the first three with titles, and moves the pager to a tapped tab.
 * setScreenWidth sizes the underline to one tab and must run before animateUnderline, which slides
 * the underline from currentIndex to a new tab. setViewPager hands a DealTabPageListener to the
 * pager for page changes.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.R;

/**
 * 我的投资 - 投标tab切换
 */
public class DealTabLayout extends LinearLayout implements OnClickListener {
	private int tabCount = 3;
	public int screenWidth;     // 屏幕宽度    
	public int tabWidth;        // 分类菜单单位宽度  
	/**
	 * Static, so every instance of this strip shares one index; setViewPager puts it back to 0.
	 */
	public static int currentIndex = 0;  // 下划线当前所在位置
	public ImageView underlineView;
	public ViewPager viewPager;
	public DealTabPageListener pageChangeListener = new DealTabPageListener(this);
	
	/**
	 * Sized for the five labels in the inflated layout; tabCount decides how many are shown.
	 */
	public TextView[] tabViews = new TextView[5];
	public View[] splitLineViews = new View[5];
	private String[] tabTitles = new String[] {
		"还款中", "投标中", "已结束",
	};
	private int[] tabIds = new int[] {
		R.id.tv00, R.id.tv01, R.id.tv02,
		R.id.tv03, R.id.tv04, 
	};
	
	private int[] splitLineIds = new int[] {
		R.id.splitLine00, R.id.splitLine01, R.id.splitLine02,
		R.id.splitLine03, R.id.splitLine04, 
	};
	
	public DealTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DealTabLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.x_view_custom_tablayout, this, true);
		underlineView = (ImageView)findViewById(R.id.underlineIv);
		
		for (int i = 0; i < 5; i++) {
			tabViews[i] = (TextView)findViewById(tabIds[i]);
			splitLineViews[i] = findViewById(splitLineIds[i]);
			
			// Labels and dividers past tabCount are hidden. They still get the click listener, but
			// onClick only matches the first tabCount ids.
			if (i >= tabCount) {
				tabViews[i].setVisibility(View.GONE);
				splitLineViews[i].setVisibility(View.GONE);
			} else {
				tabViews[i].setText(tabTitles[i]);
			}
			
			tabViews[i].setOnClickListener(this);
		}
	}
	
	/**
	 * 下标动画
	 */
	public void animateUnderline(int position) {
		// Offsets are pixels from the underline's start. With tabWidth 360, going from tab 0 to
		// tab 2 slides it from 0 to 720, and fillAfter keeps it at 720.
		Animation animation = new TranslateAnimation(tabWidth*currentIndex, tabWidth*position, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(100);
		underlineView.startAnimation(animation);
		currentIndex = position;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		for (int i = 0; i < tabCount; i++) {
			if (id == tabIds[i]) {
				if (viewPager != null) {
					viewPager.setCurrentItem(i, true);
				}
			}
		}
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		// Integer division: a 1080-pixel screen gives 360 per tab, and a 1000-pixel screen gives
		// 333 with one pixel left over.
		tabWidth = this.screenWidth / tabCount;
		//设置下划线宽度
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)underlineView.getLayoutParams();
		params.width = tabWidth;
		underlineView.setLayoutParams(params);
		
		// A zero-length move with fillAfter places the underline at tab 0.
		Animation animation = new TranslateAnimation(0, 0, 0, 0);  
		animation.setFillAfter(true);
		underlineView.startAnimation(animation);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// A new tab screen starts on its first tab.
		currentIndex = 0;
		this.viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
}
