/*
 * Tracks a pattern as an ordered list of cells plus a 3×3 grid of flags that blocks repeats.
 * cellAt maps a touch to a dot, touchAt adds new dots (and a jumped middle dot), and addCell
 * records each one and reports it. ACTION_DOWN clears the old pattern; ACTION_UP reports the
 * finished one and leaves it on screen until the next touch or clearPattern; ACTION_CANCEL clears
 * it. Drawing and hit testing share the same padded grid.
 */
package com.zentania.view.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手势密码: a 3×3 grid of dots. A stroke over the dots makes a pattern, which the listener gets
 * cell by cell and whole when the finger lifts. Touches are ignored while the view is disabled.
 */
public class LockPatternView extends View {

	/** One dot of the grid; there is a single instance per row and column. */
	public static class Cell {
		/**
		 * Because all nine cells are made once here, cells from different patterns or copies
		 * compare equal by identity.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int row = 0; row < 3; row++) {
				for (int column = 0; column < 3; column++) {
					CELLS[row][column] = new Cell(row, column);
				}
			}
		}

		final int row;
		final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		/**
		 * There is no range check: a row or column outside 0 to 2 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		@Override
		public String toString() {
			return "(" + row + "," + column + ")";
		}
	}

	public enum DisplayMode {
		/** The pattern is being drawn or was accepted. */
		Correct,
		/** The pattern was rejected: it shows in red. */
		Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/** A touch within this share of a cell's size from its centre hits the dot. */
	private static final float HIT_FACTOR = 0.6f;

	/**
	 * Cells are kept in drawing order; since drawn blocks repeats, the list holds at most nine.
	 */
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * drawn[row][column] mirrors membership in pattern for quick lookups; both must change
	 * together, as in addCell and resetPattern.
	 */
	private final boolean[][] drawn = new boolean[3][3];
	private OnPatternListener onPatternListener;
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * True from the first dot hit until the finger lifts; while it is true, onDraw adds a line
	 * from the last dot to the finger.
	 */
	private boolean inProgress = false;
	private boolean tactileFeedback = false;
	private float touchX, touchY;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * density);
		circlePaint.setColor(Color.LTGRAY);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		onPatternListener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	/**
	 * Also sets the display back to Correct; the listener is not told.
	 */
	public void clearPattern() {
		resetPattern();
		invalidate();
	}

	private void resetPattern() {
		pattern.clear();
		for (boolean[] row : drawn) {
			Arrays.fill(row, false);
		}
		displayMode = DisplayMode.Correct;
		inProgress = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// The view takes the smaller of the two allowed sizes, so it is square and, with even
		// padding, so are the cells.
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + (column + 0.5f) * cellWidth();
	}

	private float centerY(int row) {
		return getPaddingTop() + (row + 0.5f) * cellHeight();
	}

	/** The cell whose dot is under (x, y), or null. */
	private Cell cellAt(float x, float y) {
		// For example, in a 300 px view with no padding the cells are 100 px and the reach is 30
		// px. Point (160,40) gives column 1, row 0, centre (150,50), and both offsets are within
		// 30, so cell (0,1). At x=190 the offset is 40, so the touch falls between dots.
		int column = (int) ((x - getPaddingLeft()) / cellWidth());
		int row = (int) ((y - getPaddingTop()) / cellHeight());
		// The raw coordinates are tested too, because (int) truncates towards zero: a point just
		// left of the padding still computes column 0.
		if (x < getPaddingLeft() || y < getPaddingTop() || column > 2 || row > 2) {
			return null;
		}
		float reachX = cellWidth() * HIT_FACTOR / 2;
		float reachY = cellHeight() * HIT_FACTOR / 2;
		if (Math.abs(x - centerX(column)) > reachX || Math.abs(y - centerY(row)) > reachY) {
			return null;
		}
		return Cell.of(row, column);
	}

	/**
	 * Adds the cell under (x, y) if it is new. A straight jump over an unused dot (e.g. from a
	 * corner to the opposite corner) takes that middle dot too.
	 */
	private void touchAt(float x, float y) {
		Cell cell = cellAt(x, y);
		// Running back over a used dot does nothing.
		if (cell == null || drawn[cell.row][cell.column]) {
			return;
		}
		// The first new dot of a stroke starts it, so onPatternStart fires before any
		// onPatternCellAdded.
		if (!inProgress) {
			inProgress = true;
			displayMode = DisplayMode.Correct;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
		}
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int rowGap = cell.row - last.row;
			int columnGap = cell.column - last.column;
			// Both gaps even means the midpoint is a dot: (0,0) to (2,2) takes (1,1), and (0,0) to
			// (0,2) takes (0,1). A move like (0,0) to (1,2) has an odd gap and takes nothing.
			// Java's % gives 0 for -2, so moves in either direction work.
			if (rowGap % 2 == 0 && columnGap % 2 == 0) {
				int middleRow = last.row + rowGap / 2;
				int middleColumn = last.column + columnGap / 2;
				// A used middle dot is passed over, and the line is drawn straight across it.
				if (!drawn[middleRow][middleColumn]) {
					addCell(Cell.of(middleRow, middleColumn));
				}
			}
		}
		addCell(cell);
	}

	private void addCell(Cell cell) {
		drawn[cell.row][cell.column] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
		}
		if (onPatternListener != null) {
			// The listener gets a copy, so keeping or changing it does not touch the view's list.
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false while disabled lets the touch go on to the views behind.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch always wipes the previous pattern, including one shown as Wrong;
			// onPatternCleared fires only if something was there.
			boolean hadPattern = !pattern.isEmpty();
			resetPattern();
			if (hadPattern && onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			touchAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Points batched into one move event are replayed in order, so a fast swipe across a
			// dot between two events still hits it.
			for (int i = 0; i < event.getHistorySize(); i++) {
				touchAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			touchAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// A stroke that touched no dot reports nothing. After the lift, only the trailing line
			// to the finger disappears.
			if (!pattern.isEmpty()) {
				inProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// On cancel, the listener is told even if nothing was drawn.
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			break;
		}
		// Stored for the trailing line in onDraw; the redraw after every event makes that line
		// follow the finger.
		touchX = event.getX();
		touchY = event.getY();
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == DisplayMode.Wrong ? Color.RED : 0xff3399ff;
		dotPaint.setColor(color);
		linePaint.setColor(color);
		// The radius matches the hit reach for square cells, so each outline shows where a touch
		// counts.
		float radius = Math.min(cellWidth(), cellHeight()) * HIT_FACTOR / 2;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				canvas.drawCircle(centerX(column), centerY(row), radius, circlePaint);
				if (drawn[row][column]) {
					canvas.drawCircle(centerX(column), centerY(row), radius / 3, dotPaint);
				}
			}
		}
		// Lines join consecutive cells; a middle dot added by touchAt splits a long jump into two
		// segments.
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1);
			Cell to = pattern.get(i);
			canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column),
					centerY(to.row), linePaint);
		}
		if (inProgress && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
		}
	}
}
