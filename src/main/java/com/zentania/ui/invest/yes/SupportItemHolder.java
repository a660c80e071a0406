/*
 * Caches a SupportAdapter row's two text views for reuse through the row's tag.
 */
package com.zentania.ui.invest.yes;

import android.widget.TextView;

class SupportItemHolder {

	TextView nameView;
	TextView numberView;

	final SupportAdapter adapter;

	SupportItemHolder(SupportAdapter adapter) {
		this.adapter = adapter;
	}
}
