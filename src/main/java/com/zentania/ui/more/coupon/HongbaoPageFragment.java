/*
 * One page of the Hongbao list. It reads its type from the arguments the pager adapter sets,
 * inflates a fixed layout and loads coupons of that type into a CouponListAdapter, with pull-down
 * and pull-up paging. HongbaoRefreshListener picks the page to load. HongbaoResponseHandler then
 * sets currentPage, fills or extends the shared coupons list and calls showCoupons and
 * finishRefresh.
 */
package com.zentania.ui.more.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Coupon;
import com.zentania.ui.base.BaseFragment;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class HongbaoPageFragment extends BaseFragment {
    
    PullToRefreshListView listView;
    private CouponListAdapter adapter;
    
    private int type;
    /**
     * The root view is kept so the list is looked up inside this page's own view, which lets every
     * page use the same list id.
     */
    private View rootView;

    ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    int currentPage = 1;
    private final String pageCount = "20";
    
    /**
     * 初始化下拉刷新列表
     */
    private void initRefreshList() {
        listView = (PullToRefreshListView)rootView.findViewById(R.id.prtLv);
        // Both directions are enabled, so pull-up requests the next page.
        listView.setMode(Mode.BOTH);
        
        // 设置分割线高度
        listView.getRefreshableView().setDividerHeight(1);
        
        // 事件监听设置
        listView.setOnRefreshListener(new HongbaoRefreshListener(this));
    }
    
    /**
     * 网络获取并显优惠券列表
     * @param page
     * @param silent
     */
    final void loadPage(int page, boolean silent) {
        RequestParams params = new RequestParams();
        // type is zero-based, and the request sends type + 1, for example "1" for the first page.
        params.put("viewtype", (type + 1) + "");
        params.put("startpage", page + "");
        params.put("pagecount", pageCount);
        // The page number goes to the handler, which updates currentPage once a reply with code
        // "0" arrives.
        Api.getNewCoupon(params, new HongbaoResponseHandler(this, getActivity(), silent, page));
    }
    
    /**
     * 界面显示优惠券列表
     */
    final void showCoupons() {
        // The adapter is created on the first successful reply. Later replies only notify it,
        // because it holds the same coupons list.
        if (adapter == null) {
            adapter = new CouponListAdapter(getActivity(), coupons, type + 1);
            listView.setAdapter(adapter);
            
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 停止列表数据更新
     */
    final void finishRefresh() {
        if ((listView != null) && listView.isRefreshing()) {
            new Handler().postDelayed(new StopHongbaoRefreshTask(this), 500);
        }
    }
    
    @Override
    public void onFragmentResume() {}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 读取适配器传入的页面类型
        type = getArguments().getInt("type", 0);
        
        rootView = inflater.inflate(R.layout.activity_more_my_hongbao, container, false);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // 初始化下拉刷新列表
        initRefreshList();
        
        // 初始化显示数据
        loadPage(1, true);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // “未使用”页每次恢复时刷新数据
        if (type == 0) {
            loadPage(1, true);
        }
    }

}
