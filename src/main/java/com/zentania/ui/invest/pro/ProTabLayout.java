/*
 * A three-tab section below the project details: two web views and a bidder list, with an
 * underline image that slides under the selected tab. ProDetailActivity calls setScreenWidth once
 * to size the underline, then bindProject on each load. bindProject selects tab 0, loads the two
 * pages from the project's URLs and requests the bidder list. Tab taps go through onClick to
 * switchTab, which records currentIndex as the start point of the next slide.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;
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
import com.zentania.api.Api;
import com.zentania.bean.BidNumber;
import com.zentania.bean.ProSon;
import com.zentania.view.MyListView;
import com.zentania.view.MyWebView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 投资详情-项目选项卡
 */
public class ProTabLayout extends LinearLayout implements View.OnClickListener {

    // 底部的水平滚动条图标
    public ImageView underlineIv;

    // 屏幕宽度的1/3
    public int itemWidth;
    /**
     * Index of the selected tab, used as the starting x offset of the next underline slide.
     */
    public int currentIndex = 0;
    public int screenWidth;

    // 选项卡文字
    public TextView[] tabTvs = new TextView[4];
    /**
     * Tab i's label id; it pairs with webViewIds[i], and every loop here runs over indices 0 to 2.
     */
    private int[] tabIds = {R.id.tv00, R.id.tv01, R.id.tv02};

    public MyWebView webView01, webView02;
    public MyListView listView;

    /**
     * Tab i shows webViewIds[i]; the third id is the bidder list, not a web view.
     */
    public int[] webViewIds = {R.id.webView01, R.id.webView02, R.id.listView};
    ArrayList<BidNumber> bidNumbers = new ArrayList<BidNumber>();

    public ProTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public ProTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private BidNumberAdapter adapter;

    /**
     * The first call creates a BidNumberAdapter over bidNumbers and attaches it to listView; later
     * calls only notify the existing adapter.
     */
    final void refreshBidList() {
        if (adapter == null) {
            adapter = new BidNumberAdapter(getContext(), bidNumbers);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates into this layout itself, greys all three tab labels and hides all three content
     * views until switchTab shows one.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_invest_pro_detail_tab, this, true);
        underlineIv = (ImageView) findViewById(R.id.underlineIv);

        for (int i = 0; i < 3; i++) {
            tabTvs[i] = (TextView) findViewById(tabIds[i]);
            tabTvs[i].setTextColor(getResources().getColor(R.color.textcolor_gray));
            tabTvs[i].setOnClickListener(this);
        }

        webView01 = (MyWebView) findViewById(webViewIds[0]);
        webView02 = (MyWebView) findViewById(webViewIds[1]);
        listView = (MyListView) findViewById(webViewIds[2]);

        for (int i = 0; i < 3; i++) {
            findViewById(webViewIds[i]).setVisibility(View.GONE);
        }
    }

    /**
     * Requests page 1 with a page size of 10000. The reply goes to BidNumberLoadCallback along
     * with this layout.
     */
    private void loadBidList(String prid) {
        RequestParams params = new RequestParams();
        params.put("prid", prid);
        params.put("startpage", "1");
        // 无分页
        params.put("pagecount", "10000");
        // 标的人数
        Api.getTenderingUser(params, new BidNumberLoadCallback(this, getContext()));
    }

    /**
     * Slides the underline from the old tab's offset to the new one over 100 ms, e.g. with
     * itemWidth 360, going from tab 0 to 2 moves it from 0 to 720 px. Fill-after holds it there.
     * Every tab is then greyed and hidden before the chosen one is coloured red and shown.
     */
    public void switchTab(int i) {
        Animation animation = new TranslateAnimation(itemWidth * currentIndex,
                itemWidth * i, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(100);
        underlineIv.startAnimation(animation);

        currentIndex = i;

        for (int j = 0; j < 3; j++) {
            tabTvs[j].setTextColor(getResources().getColor(R.color.textcolor_gray));
            findViewById(webViewIds[j]).setVisibility(View.GONE);
            findViewById(R.id.emptyTv).setVisibility(View.GONE);
        }

        tabTvs[i].setTextColor(getResources().getColor(R.color.textcolor_red));
        findViewById(webViewIds[i]).setVisibility(View.VISIBLE);
        // The empty-list text is visible only on tab 2 with no bidders. Otherwise it is INVISIBLE,
        // which keeps its space, unlike the GONE set in the loop.
        findViewById(R.id.emptyTv).setVisibility(
                (i == 2 && bidNumbers.size() == 0) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Selecting tab 0 first resets the tabs on every reload; the bidder request goes last.
     */
    public void bindProject(ProSon project) {
        switchTab(0);
        webView01.loadUrl(project.newprojj);
        webView02.loadUrl(project.newprofx);

        loadBidList(project.getPrid());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        for (int i = 0; i < 3; i++) {
            if (viewId == tabIds[i]) {
                switchTab(i);
            }
        }
    }

    /**
     * Integer division drops the remainder, e.g. 1080 and 1081 both give 360. The underline's
     * parent must be a RelativeLayout for this cast. The zero-distance fill-after animation resets
     * any earlier slide, so the underline sits under the first tab.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        itemWidth = this.screenWidth / 3;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) underlineIv.getLayoutParams();
        lp.width = itemWidth;
        underlineIv.setLayoutParams(lp);

        Animation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setFillAfter(true);
        underlineIv.startAnimation(animation);
    }
}
