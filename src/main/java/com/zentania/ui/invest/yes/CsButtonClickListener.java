/*
 * Reacts to the button on a Cs row. A view type of "2" opens the Cs link in WebActivity with an
 * empty title. Any other value shows a dialog with the Cs about text and a confirm label that
 * closes it.
 */
package com.zentania.ui.invest.yes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Cs;
import com.zentania.ui.base.WebActivity;

/**
 * 点击监听。
 */
class CsButtonClickListener implements View.OnClickListener {
    private final Cs cs;
    final CsListAdapter adapter;

    CsButtonClickListener(CsListAdapter adapter, Cs cs) {
        this.adapter = adapter;
        this.cs = cs;
    }

    @Override
    public void onClick(View v) {
        if ("2".equals(cs.getViewtype())) {
            // 跳转打开页面
            WebActivity.launch(adapter.context, "", cs.getUrllink());
        } else {
            // 弹出一个对话框
            View view = View.inflate(adapter.context, R.layout.activity_yes_dialog_info, null);
            TextView title_tv = (TextView) view.findViewById(R.id.titleTv);
            TextView close_tv = (TextView) view.findViewById(R.id.confirmTv);

            title_tv.setText(cs.getAbout());

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.show();

            // The close listener is attached after show, and DialogCloseListener dismisses this
            // same dialog instance.
            close_tv.setOnClickListener(new DialogCloseListener(this, dialog));
        }
    }
}
