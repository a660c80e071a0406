/*
 * Lets the user set a gesture password on a LockPatternView. onCreate hooks patternListener to the
 * view, and each finished drawing goes through onPatternDetected. That method keeps the first
 * valid drawing in firstPattern and compares the second with it. A match is saved through the
 * application's lock pattern utilities and the screen closes. Any error goes through showError,
 * which marks the drawing wrong and schedules clearPatternTask to wipe it after 500 ms.
 */
package com.zentania.ui.lock;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.zentania.MyApplication;
import com.zentania.R;
import com.zentania.ui.base.BaseActivity;
import com.zentania.view.pattern.LockPatternView;
import com.zentania.view.pattern.LockPatternView.Cell;
import com.zentania.view.pattern.LockPatternView.DisplayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the gesture password: a pattern of at least four cells, drawn twice the same, is saved
 * and the screen closes.
 */
public class CreateGesturePasswordActivity extends BaseActivity {
	LockPatternView lockPatternView;
	TextView tipTextView;
	/** The first drawing, waiting for its confirmation; null while none is drawn. */
	List<Cell> firstPattern;

	Runnable clearPatternTask = new ClearCreatePatternTask(this);

	protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
			// Cancels a clear still pending from an earlier error, so it cannot wipe the new
			// drawing partway through.
			lockPatternView.removeCallbacks(clearPatternTask);
			lockPatternView.setDisplayMode(DisplayMode.Correct);
		}

		@Override
		public void onPatternDetected(List<Cell> pattern) {
			if (pattern.size() < 4) {
				showError("至少连接4个点, 请重试");
			} else if (firstPattern == null) {
				// A separate list is stored so that the first drawing is kept apart from the list
				// object the view passes in.
				firstPattern = new ArrayList<Cell>(pattern);
				tipTextView.setTextColor(Color.WHITE);
				tipTextView.setText("请再次绘制手势密码");
				lockPatternView.clearPattern();
			} else if (firstPattern.equals(pattern)) {
				MyApplication.getInstance().getLockPatternUtils().saveLockPattern(pattern);
				showToast("手势密码设置成功");
				finish();
			} else {
				// A mismatch goes back to the first step, so the user must draw the pattern twice
				// again.
				firstPattern = null;
				showError("两次绘制不一致, 请重新绘制");
			}
		}

		@Override
		public void onPatternCleared() {
		}

		@Override
		public void onPatternCellAdded(List<Cell> pattern) {
		}
	};

	private void showError(String text) {
		tipTextView.setTextColor(Color.RED);
		tipTextView.setText(text);
		lockPatternView.setDisplayMode(DisplayMode.Wrong);
		lockPatternView.postDelayed(clearPatternTask, 500);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		setTitle("返回", "设置手势密码");
		tipTextView = (TextView) findViewById(R.id.gesturepwd_create_text);
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setTactileFeedbackEnabled(true);
	}
}
