/*
 * Binds a list of Coupon objects to rows of one layout, with the int type choosing the colors,
 * which rows show the exchange label and whether the flag icon shows. The list is shared by
 * reference with the owning fragment, which refills it and then calls notifyDataSetChanged through
 * its own showCoupons. Each row gets a fresh CouponItemClickListener, which may lead to
 * exchangeCoupon. The exchange response handler then removes the exchanged entry from this same
 * list.
 */
package com.zentania.ui.more.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.bean.Coupon;
import com.zentania.common.DialogUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {

    /**
     * These fields are package-private so the click listener and the exchange handler in this
     * package can read context, coupons and type directly.
     */
    Context context;
    ArrayList<Coupon> coupons;
    /**
     * Holds the page type plus one, as passed by the fragments, so 1 is the first tab and 3 the
     * third. Any value other than 1 gets the gray color set.
     */
    int type;
    
    public CouponListAdapter(Context context, ArrayList<Coupon> coupons, int type) {
        this.context = context;
        this.coupons = coupons;
        this.type = type;
    }
    
    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        
        // Inflates the row and caches its child views only for a new row. A recycled row reuses
        // the ViewHolder stored in its tag, so findViewById runs once per row view.
        if (view == null) {
            view = View.inflate(context, R.layout.activity_more_my_coupon_item, null);
            
            holder = new ViewHolder(this);
            holder.titleText = (TextView)view.findViewById(R.id.titleTv);
            holder.timeText = (TextView)view.findViewById(R.id.timeTv);
            holder.amountText = (TextView)view.findViewById(R.id.amountTv);
            holder.amountLabel = (TextView)view.findViewById(R.id.amountLabel);
            holder.typeText = (TextView)view.findViewById(R.id.typeTv);
            holder.flagIcon = view.findViewById(R.id.fIv);
            holder.okText = (TextView)view.findViewById(R.id.okTv);
            
            view.setTag(holder);
            
        } else {
            holder = (ViewHolder)view.getTag();
        }
        
        // Every visible state below is set in both directions, because a recycled row still
        // carries the previous coupon's colors and visibilities.
        Coupon coupon = coupons.get(position);
        
        // 立即兑换显示与隐藏
        if ((type == 1) && "2".equals(coupon.quantypeid)) {
        	holder.okText.setVisibility(View.VISIBLE);
        } else{
        	holder.okText.setVisibility(View.GONE);
        }
        
        // 颜色区别
        if (type == 1) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.textcolor_gray_light));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.textcolor_red));
            holder.amountLabel.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
            holder.typeText.setTextColor(context.getResources().getColor(R.color.textcolor_orange));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.textcolor_gray_light));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.textcolor_gray_light));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.textcolor_gray_light));
            holder.amountLabel.setTextColor(context.getResources().getColor(R.color.textcolor_gray_light));
            holder.typeText.setTextColor(context.getResources().getColor(R.color.textcolor_gray_light));
        }
        
        holder.titleText.setText(coupon.getTitle());
        holder.timeText.setText(coupon.getViewtime());
        holder.amountText.setText(coupon.getAmount());
        holder.amountLabel.setText(coupon.amountstr);
        holder.typeText.setText(coupon.quantype);
        
        // 仅“已过期”列表显示标记图标
        holder.flagIcon.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        
        // 点击事件
        view.setOnClickListener(new CouponItemClickListener(this, coupon, position));
        
        return view;
    }
    
    /**
     * 兑换掉其指定位置的优惠券
     */
    public void exchangeCoupon(int position, String couponId) {
        // Sends the coupon id as quanid and shows a progress dialog. The response handler gets
        // this adapter and the position so that on success it can drop that row.
        RequestParams params = new RequestParams();
        params.put("quanid", couponId);
        
        DialogUtil.showProgressDialog(context, "兑换中...");
        Api.submitCouponOk(params, new ExchangeResponseHandler(this, context, position));
    }

}
