package com.zentania.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zentania.AppConfig;
import com.zentania.R;
import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.start.GuideActivity;

public class AboutActivity extends BaseActivity {

    private void initViews() {
        setTitle("返回", "关于金猪8");
        // 将上面指定的按钮设置点击事件
        setOnClickListener(R.id.welcomeLL, R.id.hotlineLL, R.id.qqgroupLL,
                R.id.emailLL, R.id.webLL);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
        case R.id.welcomeLL:
            intent = new Intent(this, GuideActivity.class);
            intent.putExtra("fromAbout", true);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_slide_top_in, R.anim.activity_nothing);
            break;
        case R.id.hotlineLL:
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            startActivity(intent);
            break;
        case R.id.emailLL:
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"));
            startActivity(intent);
            break;
        case R.id.webLL:
            Uri uri = Uri.parse(AppConfig.baseUrl);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_about);
        initViews();
    }

}
