/*
 * Draws MoneyLogEx rows with an icon, title, time and amount, and a month header on the first row
 * drawn for each month. getView reuses recycled row views through a MoneyLogExViewHolder kept in
 * the view's tag, and inflates and looks up child views only when no view is passed in. Amount
 * color depends on jtype, and item ids are plain positions.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.MoneyLogEx;

import java.util.ArrayList;
import java.util.HashMap;

public class MoneyLogExAdapter extends BaseAdapter {
  private Context context;
  /**
   * Maps each month label (yemo) to the position of the row that first drew it. Entries are added
   * as rows are drawn, and nothing here ever clears them.
   */
  private HashMap<String, Integer> monthIndexes = new HashMap<>();
  private ArrayList<MoneyLogEx> logs;

  public MoneyLogExAdapter(Context context,
      ArrayList<MoneyLogEx> logs) {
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
    MoneyLogExViewHolder holder = null;
    // A fresh row is inflated and its child views found once; recycled rows get the same holder
    // back from their tag.
    if (convertView == null) {
      convertView = View.inflate(this.context,
          R.layout.activity_wealth_paylogex_list_item, null);
      holder = new MoneyLogExViewHolder(this);
      holder.monthView = ((TextView) convertView.findViewById(R.id.monthTv));
      holder.iconView = ((ImageView) convertView.findViewById(R.id.iconIv));
      holder.titleView = ((TextView) convertView.findViewById(R.id.titleTv));
      holder.timeView = ((TextView) convertView.findViewById(R.id.timeTv));
      holder.amountView = ((TextView) convertView.findViewById(R.id.amountTv));
      convertView.setTag(holder);
    } else {
      holder = (MoneyLogExViewHolder) convertView.getTag();
    }

    MoneyLogEx moneyLog = this.logs.get(position);
    // The month header is shown only on the first row seen for each month
    if (this.monthIndexes.get(moneyLog.yemo) == null) {
      holder.monthView.setVisibility(View.VISIBLE);
      holder.monthView.setText(moneyLog.yemo);
      this.monthIndexes.put(moneyLog.yemo, position);
    } else if (this.monthIndexes.get(moneyLog.yemo).intValue() == position) {
      holder.monthView.setVisibility(View.VISIBLE);
      holder.monthView.setText(moneyLog.yemo);
    } else {
      holder.monthView.setVisibility(View.GONE);
    }

    ImageHelper.displayImage(moneyLog.jtypepic, holder.iconView);
    holder.titleView.setText(moneyLog.title);
    holder.amountView.setText(moneyLog.amount);
    holder.timeView.setText(moneyLog.addtime);
    // A jtype of "2" draws the amount in light gray, and any other value, null included, draws it
    // in green.
    if ("2".equals(moneyLog.jtype)) {
      holder.amountView.setTextColor(this.context.getResources().getColor(
          R.color.textcolor_gray_light));
    } else {
      holder.amountView.setTextColor(this.context.getResources().getColor(
          R.color.textcolor_green));
    }

    return convertView;
  }
}
