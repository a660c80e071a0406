/*
 * Limits the withdrawal amount to two decimal places by trimming inserted text when the field
 * already has a point and the insertion lands after it.
 */
package com.zentania.ui.wealth.inout;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 提现页面金额输入框内容过滤器，实现小数点后保留两位
 */
class AmountInputFilter implements InputFilter {

	final Transfer2BankActivity activity;
	private int maxDecimalDigits = 2;

	AmountInputFilter(Transfer2BankActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		CharSequence retSequence = null;
		if (!"".equals(source.toString())) {
			String[] sourceList = dest.toString().split("\\.");
			// Only input after the point counts against the decimals.
			if (sourceList.length > 1 && dstart > dest.toString().indexOf(".")) {
				// Example: dest "12.34" and typing "5" after the point gives sourceList[1] = "34"
				// and subtractnum = 2 + 1 - 2 = 1, so source is cut to an empty sequence and
				// nothing is inserted. With dest "12.3", subtractnum is 0 and the null return
				// keeps the input as typed.
				int subtractnum = sourceList[1].length() + 1 - maxDecimalDigits;
				if (subtractnum > 0) {
					retSequence = source.subSequence(start, end - subtractnum);
				}
			}
		}
		return retSequence;
	}
}
