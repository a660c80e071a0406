package com.zentania.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a scrolling view (T). Dragging down while T is at its top, or up while
 * it is at its end (Mode.BOTH only), and letting go far enough starts a refresh; so does
 * setRefreshing(). The listener is told once per refresh, and onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** Only a pull down from the top refreshes. */
		PULL_FROM_START,
		/** A pull down from the top and a pull up from the end both refresh. */
		BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The hint moves half as far as the finger. */
	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	/** How far (px, after friction) a pull must go before letting go refreshes. */
	private final int releaseDistance;

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing = false;

	private float downY;
	/** 1 while pulling down from the top, -1 while pulling up from the end, 0 otherwise. */
	private int pull = 0;
	private int pullDistance = 0;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = createHint(context);
		footerView = createHint(context);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/** Builds the scrolling view; called once, from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private static TextView createHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setTextColor(0xff666666);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		hint.setPadding(0, padding, 0, padding);
		hint.setVisibility(View.GONE);
		return hint;
	}

	/** Children declared inside this view in a layout go into the scrolling view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh from the top, as a pull down would. Does nothing while refreshing. */
	public void setRefreshing() {
		setRefreshing(true);
	}

	/** doScroll is kept for the callers; the hint shows either way. */
	public void setRefreshing(boolean doScroll) {
		if (!refreshing) {
			startRefreshing(true);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		hideHints();
	}

	private void startRefreshing(boolean fromStart) {
		refreshing = true;
		TextView hint = fromStart ? headerView : footerView;
		hint.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		hint.setText(fromStart ? "正在刷新..." : "正在加载...");
		hint.setVisibility(View.VISIBLE);
		hint.requestLayout();
		if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		} else if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	private void hideHints() {
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	/** Decides from the finger's travel whether a pull begins, and which way. */
	private void checkPull(float dy) {
		if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
			pull = 1;
		} else if (dy < -touchSlop && mode == Mode.BOTH
				&& !refreshableView.canScrollVertically(1)) {
			pull = -1;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pull == 0) {
				checkPull(ev.getY() - downY);
			}
			break;
		}
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pull = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pull == 0) {
				checkPull(ev.getY() - downY);
			}
			if (pull != 0) {
				showPull((int) (Math.abs(ev.getY() - downY) / FRICTION));
			}
			return true;
		case MotionEvent.ACTION_UP:
			boolean release = pull != 0 && pullDistance >= releaseDistance;
			boolean fromStart = pull > 0;
			pull = 0;
			pullDistance = 0;
			if (release) {
				startRefreshing(fromStart);
			} else {
				hideHints();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pull = 0;
			pullDistance = 0;
			hideHints();
			return true;
		}
		return false;
	}

	/** Stretches the hint with the finger and tells whether letting go now would refresh. */
	private void showPull(int distance) {
		pullDistance = distance;
		boolean ready = distance >= releaseDistance;
		TextView hint = pull > 0 ? headerView : footerView;
		if (pull > 0) {
			hint.setText(ready ? "松开刷新" : "下拉刷新");
		} else {
			hint.setText(ready ? "松开加载" : "上拉加载更多");
		}
		hint.getLayoutParams().height = distance;
		hint.setVisibility(View.VISIBLE);
		hint.requestLayout();
	}
}
