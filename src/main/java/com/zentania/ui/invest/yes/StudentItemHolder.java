/*
 * Caches the child views of one StudentAdapter row; it is created once per inflated row and stored
 * as its tag.
 */
package com.zentania.ui.invest.yes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 子项持有类
 */
class StudentItemHolder {

	ImageView logoView;
	TextView nameView;
	TextView selectView;
	TextView numberView;
	View topDivider;
	View bottomDivider;

	final StudentAdapter adapter;

	StudentItemHolder(StudentAdapter adapter) {
		this.adapter = adapter;
	}
}
