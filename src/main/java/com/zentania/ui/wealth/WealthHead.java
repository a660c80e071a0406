/*
 * Compound header view that inflates its own layout into this LinearLayout. It keeps the total and
 * two sub-value text views public for callers and applies styled attributes from the WealthHead
 * array once in the constructor. Index 3 toggles the container, visible by default, and indices 0
 * to 2 set the total, a and b labels.
 */
package com.zentania.ui.wealth;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.StyleableConstants;
import com.zentania.common.StringUtil;

/**
 * 财富顶部
 * 
 */
public class WealthHead extends LinearLayout {

  public TextView totalView;

  public TextView aView;
  public TextView bView;

  public TextView totalLabelView;

  public TextView aLabelView;

  public TextView bLabelView;

  public boolean containerVisible;
  public String totalLabelText;
  public String aLabelText;
  public String bLabelText;

  public View container;

  public WealthHead(Context context) {
    this(context, null);
  }

  public WealthHead(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WealthHead(Context context, AttributeSet attrs, int defStyle) {
    // Every constructor ends here; attrs may be null when it comes from the one-argument form.
    super(context, attrs, defStyle);

    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is true, so the inflated children sit inside this view and the findViewById
    // calls below find them.
    inflater.inflate(R.layout.activity_wealth_head, this, true);

    container = findViewById(R.id.LL);
    totalView = (TextView) findViewById(R.id.totalTv);

    totalLabelView = (TextView) findViewById(R.id.totalLabel);

    aView = (TextView) findViewById(R.id.aTv);
    bView = (TextView) findViewById(R.id.bTv);

    aLabelView = (TextView) findViewById(R.id.aLabel);
    bLabelView = (TextView) findViewById(R.id.bLabel);

    // 按 WealthHead 属性数组中的下标读取
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableConstants.WealthHead);
    containerVisible = a.getBoolean(3, true);
    totalLabelText = a.getString(0);
    aLabelText = a.getString(1);
    bLabelText = a.getString(2);
    // All values are already copied into fields, so recycling here comes after the last use of the
    // array.
    a.recycle();

    container.setVisibility(containerVisible ? VISIBLE : GONE);
    // An empty or missing label attribute keeps the text from the layout.
    if (StringUtil.isNotEmpty(totalLabelText)) {
      totalLabelView.setText(totalLabelText);
    }
    if (StringUtil.isNotEmpty(aLabelText)) {
      aLabelView.setText(aLabelText);
    }
    if (StringUtil.isNotEmpty(bLabelText)) {
      bLabelView.setText(bLabelText);
    }
  }
}
