/*
 * Shows a dialog-sized screen of up to three ad images, copied from HomeFragment.sharedAds when it
 * is created. Tapping an image opens its link through AdClickListener, and the close icon or the
 * back key finishes the screen. onCreate sizes and styles the window before it binds the views.
 */
package com.zentania.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Ad;
import com.zentania.common.DensityUtil;

import java.util.ArrayList;

public class HomeActivity extends Activity {
    private ImageView closeButton;
    private View bgLayout;
    private ImageView[] logoViews = new ImageView[3];
    private int[] logoIds = new int[]{R.id.logoIv1, R.id.logoIv2, R.id.logoIv3};
    private ArrayList<Ad> ads = new ArrayList<>();

    /**
     * Fills the three slots in order. Each slot is hidden first and shown only if an ad exists at
     * that index, so with two ads slot three stays GONE, and ads past the third are ignored.
     */
    public void bindLogos() {
        int i = 0;
        while (i < 3) {
            this.logoViews[i] = (ImageView) findViewById(this.logoIds[i]);
            this.logoViews[i].setVisibility(View.GONE);
            if (i < this.ads.size()) {
                this.logoViews[i].setVisibility(View.VISIBLE);
                Ad ad = this.ads.get(i);
                ImageHelper.displayImage(ad.upimg, this.logoViews[i]);
                this.logoViews[i].setOnClickListener(new AdClickListener(this, ad));
            }
            i++;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of the back key is consumed. Every other event goes to the default
        // dispatch.
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_activity);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is 90% of the screen width and 1.2 times as tall as it is wide; on a 1080 px
        // wide screen that is 972 by 1166 px after the int casts.
        lp.width = (int) (metrics.widthPixels * 0.9d);
        lp.height = (int) (lp.width * 1.2d);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
        this.closeButton = (ImageView) findViewById(R.id.closeIv);
        this.bgLayout = findViewById(R.id.bgLL);
        int color = Color.parseColor("#ffffff");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(DensityUtil.dip2px(this, 6.0f));
        this.bgLayout.setBackgroundDrawable(gd);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // The list is a snapshot taken here, so later changes to sharedAds do not reach an open
        // screen.
        this.ads.clear();
        this.ads.addAll(HomeFragment.sharedAds);
        bindLogos();
    }
}
