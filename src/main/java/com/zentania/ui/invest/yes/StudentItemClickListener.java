/*
 * Opens a student's details on tap. Viewtype "2" launches WebActivity with the student's urllink;
 * any other viewtype shows a dialog whose title is the student's con value, closed from its
 * confirm text through DialogDismissListener.
 */
package com.zentania.ui.invest.yes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Student;
import com.zentania.ui.base.WebActivity;

class StudentItemClickListener implements View.OnClickListener {

    final StudentAdapter adapter;

    private final Student student;

    StudentItemClickListener(StudentAdapter adapter, Student student) {
        this.adapter = adapter;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        // The constant comes first in equals, so a null viewtype falls through to the dialog
        // branch.
        if ("2".equals(student.getViewtype())) {
            WebActivity.launch(adapter.context, "",
                    student.getUrllink());
        } else {
            View view = View.inflate(adapter.context,
                    R.layout.activity_yes_dialog_info, null);
            TextView titleTv = (TextView) view
                    .findViewById(R.id.titleTv);
            TextView confirmTv = (TextView) view
                    .findViewById(R.id.confirmTv);
            titleTv.setText(student.getCon());
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    adapter.context);
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.show();
            // Attached after show; the listener holds this dialog, so a tap on confirm dismisses
            // it.
            confirmTv.setOnClickListener(new DialogDismissListener(this,dialog));
        }
    }
}
