/*
 * Runs the first-launch guide: a ViewPager of three full-screen images with a circle indicator.
 * Sliding past the last page calls exitGuide through GuideLastPageListener.
 */
package com.zentania.ui.start;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zentania.R;
import com.zentania.ui.MainActivity;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.indicator.CirclePageIndicator;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

  private GuideAdapter adapter;
  private CirclePageIndicator indicator;
  private ViewPager pager;

  int[] imageIds = {R.drawable.bg_start_4, R.drawable.bg_start_2, R.drawable.bg_start_3};
  /**
   * GuideAdapter.getCount reads this; it is computed once from imageIds when the activity is
   * constructed.
   */
  int pageCount = imageIds.length;

  private void initViews() {
    pager = (ViewPager) findViewById(R.id.guideViewpager);
    pager.setOffscreenPageLimit(1);
    adapter = new GuideAdapter(this);
    pager.setAdapter(adapter);
    indicator = (CirclePageIndicator) findViewById(R.id.guideIndicator);
    indicator.setViewPager(pager);
    indicator.setLastPageSlidingListener(new GuideLastPageListener(this));
  }

  /**
   * When opened with the "fromAbout" extra, it just closes and slides away back to the caller;
   * otherwise it opens MainActivity and then closes.
   */
  public void exitGuide() {
    if (getIntent().getBooleanExtra("fromAbout", false)) {
      finish();
      overridePendingTransition(R.anim.activity_nothing, R.anim.activity_slide_top_out);
    } else {
      startActivity(MainActivity.class);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    // This must follow setContentView, because initViews looks up the pager and indicator in that
    // layout.
    initViews();
  }
}
