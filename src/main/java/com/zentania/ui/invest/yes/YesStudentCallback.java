/*
 * Handles the student list reply for YesActivity. On code "0" each array item is parsed with Gson
 * into a Student, the results replace the old contents of studentList, and the list is refreshed.
 * Other codes show the message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Student;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 仅处理返回的数据。
 */
class YesStudentCallback extends ApiResponseHandler {
    final YesActivity activity;

    YesStudentCallback(YesActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject obj, JSONArray result) {
        if ("0".equals(code)) {
            // With a null array, studentList keeps its old items, yet refreshStudentList still
            // runs.
            if (result != null) {
                activity.studentList.clear();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject object = result.optJSONObject(i);
                    Gson mapper = new Gson();
                    Student student = mapper.fromJson(object.toString(), Student.class);
                    activity.studentList.add(student);
                }
            }
            activity.refreshStudentList();
        } else {
            activity.showToast(msg);
        }
    }
}
