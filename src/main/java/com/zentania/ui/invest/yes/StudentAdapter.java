/*
 * Binds one row per Student: logo, name and description, a tap target whose listener opens that
 * student's details, and dividers hidden above the first row and below the last. Rows are recycled
 * through a StudentItemHolder kept as the view tag.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Student;

import java.util.ArrayList;

public class StudentAdapter extends BaseAdapter {

	Context context;
	private ArrayList<Student> students;

	public StudentAdapter(Context context, ArrayList<Student> students) {
		this.context = context;
		this.students = students;
	}

	@Override
	public int getCount() {
		return students.size();
	}

	@Override
	public Object getItem(int index) {
		return students.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		StudentItemHolder holder;

		// New row only: inflate it, find its children once and store the holder as the tag for
		// later reuse.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_yes_list_item_student, null);
			holder = new StudentItemHolder(this);
			holder.selectView = (TextView) convertView
					.findViewById(R.id.selectTv);
			holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.numberTv);
			holder.logoView = (ImageView) convertView.findViewById(R.id.logoIv);
			holder.topDivider = convertView.findViewById(R.id.top);
			holder.bottomDivider = convertView.findViewById(R.id.bottom);

			convertView.setTag(holder);
		} else {
			holder = (StudentItemHolder) convertView.getTag();
		}

		Student s = students.get(position);

		holder.logoView.setVisibility(View.VISIBLE);
		ImageHelper.displayImage(s.getPicurl(), holder.logoView);
		holder.nameView.setText(s.getXinming());
		holder.numberView.setText(s.getAbout());
		// A new listener is set on each bind, so a recycled row never keeps the previous student's
		// click target.
		holder.selectView.setOnClickListener(new StudentItemClickListener(this, s));

		// 分隔线
		if (position == 0) {
			// 第一条时候
			holder.topDivider.setVisibility(View.INVISIBLE);
		} else {
			holder.topDivider.setVisibility(View.VISIBLE);
		}

		// Dividers are set in both branches because recycled rows keep their old visibility; with
		// a single student, position 0 is also the last, so both are hidden.
		if (position == students.size() - 1) {
			// 最后一条
			holder.bottomDivider.setVisibility(View.INVISIBLE);
		} else {
			holder.bottomDivider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
