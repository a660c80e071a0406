/*
 * Stand-in for the android-spinnerwheel library (package antistatic.spinnerwheel), which no
 * registry serves: the base of a wheel picker. It holds the items (an a.c adapter) and the
 * current item, turns a drag into item changes and tells its listeners. Own code, written from
 * the callers (ui/more/newcard).
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import antistatic.spinnerwheel.a.c;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

	protected c<?> viewAdapter;
	protected int currentItem = 0;
	/** How far (px) a drag has moved the wheel past the current item; under one item. */
	protected int scrollingOffset = 0;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final int touchSlop;
	private boolean scrolling = false;
	private float downPosition;
	private float lastPosition;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The size of one item along the wheel, in px. */
	protected abstract int getItemDimension();

	/** Where the event lies along the wheel. */
	protected abstract float getMotionEventPosition(MotionEvent event);

	/** Where the current item's centre lies along the wheel. */
	protected abstract float getCenterPosition();

	public void setViewAdapter(c<?> adapter) {
		viewAdapter = adapter;
		invalidate();
	}

	protected int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the items is ignored; a change tells the changing listeners. */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** Moves the wheel by delta px (positive towards later items), an item at a time. */
	private void scrollBy(int delta) {
		int count = getItemsCount();
		int itemSize = getItemDimension();
		if (count == 0 || itemSize <= 0) {
			return;
		}
		scrollingOffset += delta;
		int target = currentItem + scrollingOffset / itemSize;
		target = Math.max(0, Math.min(count - 1, target));
		scrollingOffset -= (target - currentItem) * itemSize;
		// The wheel stops at its first and last items.
		if ((target == 0 && scrollingOffset < 0) || (target == count - 1 && scrollingOffset > 0)) {
			scrollingOffset = 0;
		}
		setCurrentItem(target);
		invalidate();
	}

	/** Lets a drag go: the item nearest the centre becomes current. */
	private void finishScrolling() {
		int half = getItemDimension() / 2;
		int target = currentItem;
		if (scrollingOffset > half) {
			target++;
		} else if (scrollingOffset < -half) {
			target--;
		}
		scrollingOffset = 0;
		scrolling = false;
		setCurrentItem(target);
		invalidate();
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		float position = getMotionEventPosition(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPosition = position;
			lastPosition = position;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(position - downPosition) > touchSlop) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (scrolling) {
				scrollBy((int) (lastPosition - position));
				lastPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (scrolling) {
				finishScrolling();
			} else {
				// A tap on an item above or below the centre turns the wheel to it.
				int steps = Math.round((position - getCenterPosition()) / getItemDimension());
				setCurrentItem(Math.max(0, Math.min(getItemsCount() - 1, currentItem + steps)));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				finishScrolling();
			}
			break;
		}
		return true;
	}
}
