/*
 * Recomputes the expected-return label on every edit of the amount field. The trimmed amount text
 * is read as a float, multiplied by the project's gongshiy, and written to zTv as a
 * red-highlighted money string with a yuan suffix. Only onTextChanged does any work; the other two
 * callbacks are empty.
 */
package com.zentania.ui.invest.pro;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.FormatUtil;
import com.zentania.common.StringUtil;

class AmountWatcher implements TextWatcher {

    final ProDetailActivity activity;

    AmountWatcher(ProDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field from the activity rather than the partial sequence s, so the value
        // is always the full current text, trimmed.
        String temp = activity.amountEt.getText().toString().trim();
        // Blank input counts as 0; any length of digits reads (the product is a float anyway).
        float tempPrice = StringUtil.isBlank(temp) ? 0
                : Float.valueOf(temp);

        // Stays 0 while no project is loaded or gongshiy is 0, so the label then shows a zero
        // return; e.g. amount 200 with gongshiy 0.5 gives 100.
        float zhekou = 0.0f;
        if (activity.project != null && activity.project.gongshiy != 0.0f) {
            zhekou = tempPrice * activity.project.gongshiy;
        }
        activity.zTv.setText(FormatUtil.highlightRed("预计收益：",
                FormatUtil.formatMoney(String.valueOf(zhekou)) + "元"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
