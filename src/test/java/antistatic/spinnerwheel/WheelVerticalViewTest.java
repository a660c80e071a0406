package antistatic.spinnerwheel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.a.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city picker rests on this: a drag reports each change, then its end with the final item. */
@RunWith(RobolectricTestRunner.class)
public class WheelVerticalViewTest {

	@Test
	public void dragTellsChangesBetweenStartAndFinish() {
		Context context = RuntimeEnvironment.getApplication();
		final WheelVerticalView wheel = new WheelVerticalView(context, null);
		c<String> adapter = new c<String>(context, new ArrayList<String>(
				Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7")));
		adapter.a(18);
		wheel.setViewAdapter(adapter);
		final List<String> events = new ArrayList<String>();
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(AbstractWheel w, int oldValue, int newValue) {
				events.add(oldValue + ">" + newValue);
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(AbstractWheel w) {
				events.add("started");
			}

			public void onScrollingFinished(AbstractWheel w) {
				events.add("finished at " + w.getCurrentItem());
			}
		});
		wheel.setCurrentItem(3);
		wheel.setCurrentItem(8);
		assertEquals(Arrays.asList("0>3"), events);

		int item = wheel.getItemDimension();
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5 * item, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 200, 5 * item);
		events.clear();
		// Up by two and a third items: two items on, the rest settles back.
		float y = 4 * item;
		long time = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 7; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10,
					MotionEvent.ACTION_MOVE, 100, y - i * item / 3f, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, 100,
				y - 7 * item / 3f, 0));
		assertEquals(Arrays.asList("started", "3>4", "4>5", "finished at 5"), events);
	}
}
