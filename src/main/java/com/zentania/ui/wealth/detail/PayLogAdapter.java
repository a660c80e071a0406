/*
 * Draws each PayLog in the given list as a row showing its title, amount, time and source text,
 * with the source colored by status. getView inflates a row and caches its TextViews in a
 * PayLogViewHolder only when no old view is passed in. Otherwise it takes the holder from the
 * view's tag. Item ids are simply positions, and the list is read directly, so getCount follows
 * its current size.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.PayLog;

import java.util.ArrayList;

public class PayLogAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<PayLog> logs;

  public PayLogAdapter(Context context, ArrayList<PayLog> logs) {
    this.context = context;
    this.logs = logs;
  }

  @Override
  public int getCount() {
    return this.logs.size();
  }

  @Override
  public Object getItem(int position) {
    return this.logs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PayLogViewHolder holder = null;
    // Reused views carry a holder set in this branch, so the cast below holds only for rows this
    // adapter made.
    if (convertView == null) {
      convertView = View.inflate(this.context,
          R.layout.activity_wealth_paylog_list_item, null);
      holder = new PayLogViewHolder(this);
      holder.titleView = ((TextView) convertView.findViewById(R.id.nameTv));
      holder.amountView = ((TextView) convertView.findViewById(R.id.amountTv));
      holder.timeView = ((TextView) convertView.findViewById(R.id.timeTv));
      holder.fromView = ((TextView) convertView.findViewById(R.id.fromTv));
      convertView.setTag(holder);
    } else {
      holder = (PayLogViewHolder) convertView.getTag();
    }

    PayLog payLog = this.logs.get(position);
    holder.titleView.setText(payLog.getTitname());
    holder.amountView.setText(payLog.getAmount());
    holder.timeView.setText(payLog.getAddtime());
    holder.fromView.setText(payLog.getStitle());
    // Status "2" shows the source in green, and any other value, null included, shows it in red.
    // Both branches set a color, so a recycled row never keeps the previous row's color.
    if ("2".equals(payLog.getStatus())) {
      holder.fromView.setTextColor(this.context.getResources().getColor(
          R.color.textcolor_green));
    } else {
      holder.fromView.setTextColor(this.context.getResources().getColor(
          R.color.textcolor_red));
    }

    return convertView;
  }
}
