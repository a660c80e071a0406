/*
 * A tab strip for a ViewPager, built from an inflated layout with five tab slots, of which the
 * first three are shown with titles. Tapping a shown tab selects that pager page, and setViewPager
 * registers the public TabPageChangeListener on the pager. The underline is one tab wide, and
 * moveUnderline slides it from the current tab's offset to a new one. setScreenWidth must run
 * before moveUnderline gives real offsets, because tabWidth is zero until then.
 */
package com.zentania.ui.more.coupon;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.R;

public class CouponTabLayout extends LinearLayout implements View.OnClickListener {
    
    public ViewPager viewPager;
    public ImageView underlineImage; // 底线
    public int screenWidth; // 屏幕宽度
    public int tabWidth;    // 每个 Tab 项的宽度
    /**
     * Only the first tabCount of the five slots get titles and clicks that select a page, so
     * tabTitles must hold at least this many entries.
     */
    private int tabCount = 3;       // Tab 数
    public int currentIndex = 0;    // 当前选中的 Tab 索引号
    
    public TabPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    
    public TextView[] tabTexts = new TextView[5];
    public View[] splitLines = new View[5];
    
    private String[] tabTitles = {"未使用", "已使用", "已过期"};
    private int[] tabIds = {R.id.tv00, R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04};
    private int[] splitLineIds = {R.id.splitLine00, R.id.splitLine01,
                                  R.id.splitLine02, R.id.splitLine03,
                                  R.id.splitLine04};
    
    public CouponTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CouponTabLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.x_view_custom_tablayout, this, true);
        
        // 获取底线
        underlineImage = (ImageView)findViewById(R.id.underlineIv);
        
        // 处理 Tab 文字和预留的隔线
        for (int i = 0; i < 5; i++) {
            tabTexts[i] = (TextView)findViewById(tabIds[i]);
            splitLines[i] = findViewById(splitLineIds[i]);
            
            // Extra slots and their divider lines are hidden, but they still get this click
            // listener.
            if (i >= tabCount) {
                tabTexts[i].setVisibility(View.GONE);
                splitLines[i].setVisibility(View.GONE);
            } else {
                tabTexts[i].setText(tabTitles[i]);
            }
            
            tabTexts[i].setOnClickListener(this);
        }
    }

    /**
     * 底线滑动动画
     * @param i 页号索引
     */
    public void moveUnderline(int i) {
        // Each offset is the tab index times tabWidth. With a 1080 px screen, tabWidth is 360, so
        // moving from tab 0 to tab 2 slides from 0 to 720 px, and fillAfter keeps the underline
        // there.
        Animation animation = new TranslateAnimation(tabWidth * currentIndex, tabWidth * i, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(100);
        underlineImage.startAnimation(animation);
         
        // The index is stored after the animation starts, because the next move begins from this
        // tab's offset.
        currentIndex = i;
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < tabCount; i++) {
            if (id == tabIds[i]) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i, true);
                }
                break;
            }
        }
    }
    
    /**
     * 设置屏幕宽度
     * @param screenWidth
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        tabWidth = this.screenWidth / tabCount;
        
        // 底线宽度调整
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams)underlineImage.getLayoutParams();
        l.width = tabWidth;
        underlineImage.setLayoutParams(l);
        
        // A zero-distance animation with fillAfter replaces any earlier translation, which puts
        // the underline back over the first slot.
        Animation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setFillAfter(true);
        underlineImage.startAnimation(animation);
    }
    
    /**
     * 设置 ViewPager
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(pageChangeListener);
    }

}
