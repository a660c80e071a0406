/*
 * Binds ProSon projects to invest list rows. getView gets a row and its ProViewHolder, chooses
 * colors from the project's status, then fills the name, yield, extra yield, term, amount, icon,
 * number and repayment text. Status "1" or "2" draws a percentage ring through bindProgress, and
 * status "3" shows the finish icon through bindStatus. The list is the caller's own, so the caller
 * edits it and calls notifyDataSetChanged.
 */
package com.zentania.ui.invest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.ProSon;
import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;
import com.zentania.api.ImageHelper;
import com.zentania.view.CircleImageView;
import com.zentania.view.HoloCircularProgressBar;

import java.util.ArrayList;

public class ProAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ProSon> proSons;

	public ProAdapter(Context context, ArrayList<ProSon> proSons) {
		this.context = context;
		this.proSons = proSons;
	}

	/**
	 * progress is a percentage and the ring takes a fraction: 45.5 shows the text "45.5" and fills
	 * the ring to 0.455. A whole value such as 45 prints as "45.0" because the float is
	 * concatenated as is.
	 */
	public void bindProgress(ProViewHolder holder, int progressColor,
			float progress) {

		holder.progressNumLayout.setVisibility(View.VISIBLE);
		holder.progressTitle.setVisibility(View.GONE);
		holder.progressNum.setText(progress + "");
		holder.progressRing.setProgress(progress / 100);
		holder.progressRing.setProgressColor(progressColor);
		holder.progressNumExtra.setTextColor(progressColor);
		holder.progressNum.setTextColor(progressColor);
		holder.finishIcon.setVisibility(View.GONE);
	}

	public void bindStatus(ProViewHolder holder, int progressColor,
			String status) {

		// Net effect: the number layout, ring and title end up hidden and only the finish icon
		// shows, although the title text and color are still set.
		holder.progressNumLayout.setVisibility(View.GONE);
		holder.progressTitle.setVisibility(View.VISIBLE);
		holder.progressTitle.setText(status);
		holder.progressRing.setProgress(0f);
		holder.progressRing.setProgressColor(progressColor);

		holder.progressTitle.setTextColor(progressColor);

		holder.progressRing.setVisibility(View.GONE);
		holder.progressTitle.setVisibility(View.GONE);
		holder.finishIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public int getCount() {
		return proSons.size();
	}

	@Override
	public Object getItem(int position) {
		return proSons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids follow the row's place, not the project.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProViewHolder holder = null;
		// A fresh row is inflated when no view is offered or the offered view carries no tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = View.inflate(context,
					R.layout.activity_invest_pro_item, null);
			holder = new ProViewHolder(this);
			holder.projectName = (TextView) convertView
					.findViewById(R.id.projectNameTv);
			holder.profit = (TextView) convertView.findViewById(R.id.profitTv);
			holder.tequanProfit = (TextView) convertView.findViewById(R.id.profitTv2);
			holder.time = (TextView) convertView.findViewById(R.id.timeTv);
			holder.amount = (TextView) convertView.findViewById(R.id.amountTv);
			holder.progressRing = (HoloCircularProgressBar) convertView
					.findViewById(R.id.holoCircularProgressBar);
			holder.progressNumLayout = convertView
					.findViewById(R.id.progressNumLL);
			holder.progressNum = (TextView) convertView
					.findViewById(R.id.progressNumTv);
			holder.progressNumExtra = (TextView) convertView
					.findViewById(R.id.progressNumTvv);
			holder.progressTitle = (TextView) convertView
					.findViewById(R.id.progressTitleTv);
			holder.finishIcon = (ImageView) convertView
					.findViewById(R.id.finishIv);
			holder.leftIcon = (ImageView) convertView
					.findViewById(R.id.listlefticonIv);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.circleIv);
			
			holder.repayment = (TextView) convertView
					.findViewById(R.id.repaymentTv);
			holder.projectNo = (TextView) convertView
					.findViewById(R.id.projectnoTv);
		} else {
			holder = (ProViewHolder) convertView.getTag();
		}

		ProSon son = proSons.get(position);

		int realColor = Color.parseColor("#333333");

		int normColor = Color.parseColor("#ff3737");

		int fontColor, winColor;
		// Status "1" gets dark text and a red ring color; every other status, including "2" and
		// "3", gets grey for both.
		if ("1".equals(son.getStatus())) {
			fontColor = realColor;
			winColor = normColor;
		} else {
			fontColor = Color.parseColor("#999999");
			winColor = Color.parseColor("#999999");
		}

		holder.projectName.setText(son.getProjectname());
		holder.profit.setText(son.getProfit());

		holder.profit.setTextColor(fontColor);
		holder.tequanProfit.setTextColor(fontColor);
		holder.tequanProfit.setVisibility(View.GONE);
		// The extra yield shows only when present and non-zero, prefixed with "+": "1.5" shows
		// "+1.5", and "0" stays hidden. The value must parse as a float for Float.valueOf.
		if (StringUtil.isNotEmpty(son.getTequanfit()) && Float.valueOf(son.getTequanfit()) != 0) {
			holder.tequanProfit.setVisibility(View.VISIBLE);
			holder.tequanProfit.setText("+" + son.getTequanfit());
		}

		
		holder.time.setTextColor(fontColor);
		holder.time.setText(son.getTimetitstr());

		holder.amount.setTextColor(fontColor);
		holder.amount.setText(FormatUtil.formatThousands(son.getBuynumber()));

		if ("1".equals(son.getStatus())) {

			// buybaifenbi must parse as a float; it is the percentage passed to bindProgress.
			bindProgress(holder, winColor,
					Float.valueOf(son.getBuybaifenbi()).floatValue());
		}

		else if ("2".equals(son.getStatus())) {

			bindProgress(holder, winColor,
					Float.valueOf(son.getBuybaifenbi()).floatValue());

		} else if ("3".equals(son.getStatus())) {
			// Any other status reaches neither bind call, so the ring area keeps the state its
			// views already had.
			bindStatus(holder, winColor, "还款中");
		}

		// Cleared first so the row shows no image, rather than an earlier project's, until
		// ImageHelper supplies the new one.
		holder.leftIcon.setImageDrawable(null);
		ImageHelper.displayImage(son.listlefticon, holder.leftIcon);
		
		

		// The round avatar is filled with the status color: red for status "1", grey otherwise.
		holder.avatar.setImageDrawable(new ColorDrawable(winColor));
		holder.projectNo.setText(son.projectno);
		holder.repayment.setText(son.getRepayment());
		return convertView;
	}
}
