/*
 * Holds the views of one invest row, looked up once in ProAdapter.getView so that getView,
 * bindProgress and bindStatus can update them without searching the layout again. It also keeps
 * the adapter that created it.
 */
package com.zentania.ui.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.view.CircleImageView;
import com.zentania.view.HoloCircularProgressBar;

class ProViewHolder {
    final ProAdapter adapter;
    ProViewHolder(ProAdapter proAdapter) {
        this.adapter = proAdapter;
    }
	TextView projectName;
	TextView tequanProfit;
    TextView profit;
    TextView time;
    HoloCircularProgressBar progressRing;
    ImageView finishIcon;
    ImageView leftIcon;
    TextView amount;

    View progressNumLayout;
    TextView progressNum;
    TextView progressNumExtra;
    
    TextView progressTitle;
    CircleImageView avatar;
    TextView projectNo;
    TextView repayment;
}
