/*
 * Status strip shown over the home content while there is no project data. It inflates a spinner
 * and a text, and setStatus switches them for each Status value. setStatus also tells the status
 * listener whether the new state is loading, which HomeFragment uses to hide or show the project
 * layout. It also marks when a failed load may be retried. Taps on the text go to
 * ProgressClickListener.
 */
package com.zentania.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentania.R;

public class HomeProgress extends LinearLayout {
    /**
     * True only after setStatus(STATUS_LOAD_FAIL_RELOAD); every other setStatus call and setToast
     * clear it.
     */
    boolean reloadPending = false;
    ProgressClickCallback reloadListener;
    private ProgressBar progressBar;
    private ProgressStatusCallback statusListener;
    public final int statusBusy = 1;
    public final int statusError = 2;
    public final int statusIdle = 0;
    public final int statusNone = -1;
    public final int statusRetry = 3;
    private TextView statusText;

    public HomeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeProgress(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this strip and
     * findViewById on it finds them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_activity_progress, this, true);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.statusText = (TextView) findViewById(R.id.statusTv);
        this.statusText.setOnClickListener(new ProgressClickListener(this));
    }

    public void setOnReloadListener(ProgressClickCallback listener) {
        this.reloadListener = listener;
    }

    public void setOnStatusListener(ProgressStatusCallback listener) {
        this.statusListener = listener;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden strip takes no layout space.
     */
    public void setShow(boolean show) {
        if (show) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The flag is cleared before the switch so that an earlier reload offer does not survive a new
     * state. The listener gets true only for STATUS_LOADING and false for each other listed
     * status.
     */
    public void setStatus(Status status) {
        this.reloadPending = false;
        switch (status) {
            case STATUS_LOADING:
                this.progressBar.setVisibility(View.VISIBLE);
                this.statusText.setText("加载中...");
                if (this.statusListener != null) {
                    this.statusListener.onResult(true);
                    return;
                }
                return;
            case STATUS_DEFAULT:
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setText("");
                if (this.statusListener != null) {
                    this.statusListener.onResult(false);
                    return;
                }
                return;
            case STATUS_LOAD_FAIL:
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setText("加载失败");
                if (this.statusListener != null) {
                    this.statusListener.onResult(false);
                    return;
                }
                return;
            // The only status that leaves reloadPending true.
            case STATUS_LOAD_FAIL_RELOAD:
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setText("加载失败\n点击重新加载");
                this.reloadPending = true;
                if (this.statusListener != null) {
                    this.statusListener.onResult(false);
                    return;
                }
                return;
            case STATUS_NO_NETWORK:
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setText("无网络");
                if (this.statusListener != null) {
                    this.statusListener.onResult(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Shows free text with no spinner and clears the reload flag, but unlike setStatus it does not
     * notify the status listener.
     */
    public void setToast(String toast) {
        this.reloadPending = false;
        this.progressBar.setVisibility(View.GONE);
        this.statusText.setText(toast);
    }

    public enum Status {
        STATUS_NO_NETWORK,
        STATUS_DEFAULT,
        STATUS_LOADING,
        STATUS_LOAD_FAIL,
        STATUS_LOAD_FAIL_RELOAD
    }
}
