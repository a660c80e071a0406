package com.zentania.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.Api;
import com.zentania.common.DialogUtil;
import com.zentania.ui.base.BaseActivity;
import com.loopj.android.http.RequestParams;

public class FeedBackActivity extends BaseActivity {

    EditText contentEt;
    TextView confirmTv;
    String content;

    private void initViews() {
        setTitle("返回", "用户反馈");
        contentEt = (EditText) findViewById(R.id.feedbookEt);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        confirmTv.setEnabled(false);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = contentEt.getText().toString();
                confirmTv.setEnabled(!TextUtils.isEmpty(content));
            }
        });
        setOnClickListener(R.id.confirmTv, R.id.hotlineTv);
    }

    public void sendFeedback() {
        RequestParams params = new RequestParams();
        params.put("con", content);
        params.put("msgtype", "1");
        params.put("acttype", "addFeedBack");
        DialogUtil.showProgressDialog(context, "正在发送...");
        Api.sendRequest(params, new FeedBackSubmitHandler(this, context));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
        case R.id.hotlineTv:
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            startActivity(intent);
            break;
        case R.id.confirmTv:
            hideSoftInput();
            sendFeedback();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_feedback);
        initViews();
    }

}
