/*
 * One tab of the coupon list: it finds its pull-to-refresh list in the activity, requests coupons
 * of its page type and shows them through a CouponListAdapter. The page type, layout and list id
 * come from the constructor and are read back from the arguments in onCreateView. loadPage sends
 * the request, and CouponResponseHandler refills the shared coupons list and calls showCoupons.
 * When the call finishes, the handler calls finishRefresh, which stops a running refresh header
 * after 500 ms. currentPage is shared with CouponRefreshListener.
 */
package com.zentania.ui.more.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentania.api.Api;
import com.zentania.bean.Coupon;
import com.zentania.ui.base.BaseFragment;
import com.zentania.view.pulltorefresh.PullToRefreshBase.Mode;
import com.zentania.view.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class CouponPageFragment extends BaseFragment {
    
    private int layoutId;
    private int listId;
    
    private int viewType;
    
    PullToRefreshListView refreshListView;
    private ListView listView;
    private CouponListAdapter adapter;
    
    /**
     * The fragment owns this list, but CouponResponseHandler fills it and the adapter holds it by
     * reference. The adapter therefore sees every change after notifyDataSetChanged.
     */
    ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    int currentPage = 1;
    private final String pageCount = "20";
    
    /**
     * These values also go into the fragment arguments, which onCreateView reads back when the
     * framework re-creates the page with the no-argument constructor.
     */
    public CouponPageFragment(int viewType, int layoutId, int listId) {
        this.viewType = viewType;
        this.layoutId = layoutId;
        this.listId = listId;
        Bundle args = new Bundle();
        args.putIntArray("page", new int[] { viewType, layoutId, listId });
        setArguments(args);
    }
    
    public CouponPageFragment() {
    }
    
    /**
     * 初始化下拉刷新列表
     */
    private void initRefreshList() {
        // The list is looked up through the activity rather than this fragment's view, so each
        // page needs its own list id. With one shared id, all three pages would find the same
        // list.
        refreshListView = (PullToRefreshListView)getActivity().findViewById(listId);
        refreshListView.setMode(Mode.PULL_FROM_START);
        listView = refreshListView.getRefreshableView();
        registerForContextMenu(listView);
        
        // 设置分割线高度
        listView.setDividerHeight(1);
        
        // 事件监听设置
        refreshListView.setOnRefreshListener(new CouponRefreshListener(this));
    }
    
    /**
     * 网络获取并显优惠券列表
     * @param page
     * @param silent
     */
    final void loadPage(int page, boolean silent) {
        currentPage = page;
        
        RequestParams params = new RequestParams();
        // viewType is zero-based, and the request and the adapter both use viewType + 1. For
        // example, the first tab sends viewtype "1".
        params.put("viewtype", (viewType + 1) + "");
        params.put("startpage", page + "");
        params.put("pagecount", pageCount);
        Api.getNewCoupon(params, new CouponResponseHandler(this, getActivity(), silent));
    }
    
    /**
     * 界面显示优惠券列表
     */
    final void showCoupons() {
        // The adapter is made once, on the first successful reply. Later replies only notify it,
        // because it already holds the same coupons list.
        if (adapter == null) {
            adapter = new CouponListAdapter(getActivity(), coupons, viewType + 1);
            listView.setAdapter(adapter);
            
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 停止列表数据更新
     */
    final void finishRefresh() {
        // Acts only while the header is refreshing. The stop is posted 500 ms later on the current
        // thread's looper.
        if ((refreshListView != null) && refreshListView.isRefreshing()) {
            new Handler().postDelayed(new StopCouponRefreshTask(this), 500);
        }
    }
    
    @Override
    public void onFragmentResume() {}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        int[] page = getArguments().getIntArray("page");
        viewType = page[0];
        layoutId = page[1];
        listId = page[2];
        return inflater.inflate(layoutId, container, false);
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
        if (viewType == 0) {
            loadPage(1, true);
        }
    }

}
