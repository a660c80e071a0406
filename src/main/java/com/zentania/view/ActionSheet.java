/*
 * Builder collects the titles, the touch-outside flag and the listener. show() puts the first two
 * into the fragment arguments and sets the listener on the instance. onCreateDialog builds one
 * button per title from those arguments, with the button's index stored as its tag. A tap goes to
 * onClick, which clears isCancel for a titled button, reports the index and dismisses. onDismiss
 * then reports the close with isCancel.
 */
package com.zentania.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of buttons at the bottom of the screen, with a cancel button under them. A tap on a
 * button reports its index (in setOtherButtonTitles order) and closes the sheet; cancel, back or
 * (if allowed) a touch outside close it as cancelled.
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {

	/**
	 * On a titled button, onOtherButtonClick comes first with the index, then onDismiss with
	 * isCancel false.
	 */
	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private static final String cancelTitleKey = "cancel_title";
	private static final String otherTitlesKey = "other_titles";
	private static final String touchOutsideKey = "cancelable_on_touch_outside";
	/**
	 * Tag of the cancel button; titled buttons carry their 0-based index, so -1 cannot clash with
	 * them.
	 */
	private static final int CANCEL_INDEX = -1;

	private ActionSheetListener listener;
	/**
	 * Starts true, so every close that does not come from a titled button (cancel, back, a touch
	 * outside) is reported as cancelled; only onClick clears it.
	 */
	private boolean isCancel = true;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	/**
	 * Rebuilt from the arguments each time the dialog is created. Title i gets tag i and blue
	 * text; the optional cancel button gets tag -1, red text and a gap above it. With titles
	 * {"Camera", "Album"} and a cancel title, the panel holds three rows tagged 0, 1 and -1.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		Context context = getActivity();
		float density = getResources().getDisplayMetrics().density;
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xffe5e5e5);
		int gap = (int) (8 * density);
		panel.setPadding(gap, gap, gap, gap);
		// With no titles and no cancel title, the panel is empty.
		String[] titles = args.getStringArray(otherTitlesKey);
		for (int i = 0; i < titles.length; i++) {
			// A 1-pixel top margin leaves a thin line of the grey panel showing between stacked
			// buttons.
			panel.addView(createButton(context, titles[i], i, 0xff007aff), buttonParams(1));
		}
		String cancelTitle = args.getString(cancelTitleKey);
		if (cancelTitle != null) {
			panel.addView(createButton(context, cancelTitle, CANCEL_INDEX, 0xffff3b30),
					buttonParams(gap));
		}
		dialog.setContentView(panel);
		// False unless the builder enabled it.
		dialog.setCanceledOnTouchOutside(args.getBoolean(touchOutsideKey));
		Window window = dialog.getWindow();
		// Bottom gravity with full width and wrapped height makes the dialog sit as a strip along
		// the screen's bottom edge.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	private static LinearLayout.LayoutParams buttonParams(int topMargin) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = topMargin;
		return params;
	}

	private TextView createButton(Context context, String title, int index, int textColor) {
		TextView button = new TextView(context);
		int padding = (int) (14 * getResources().getDisplayMetrics().density);
		button.setPadding(padding, padding, padding, padding);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		button.setTextColor(textColor);
		button.setBackgroundColor(Color.WHITE);
		button.setText(title);
		button.setTag(index);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		// Tapping cancel leaves isCancel true, so the listener hears only onDismiss, with isCancel
		// true.
		int index = (Integer) v.getTag();
		if (index != CANCEL_INDEX) {
			isCancel = false;
			if (listener != null) {
				listener.onOtherButtonClick(this, index);
			}
		}
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs however the dialog was closed, so the listener learns of every close here.
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	public static class Builder {
		private final Context context;
		private final FragmentManager fragmentManager;
		/**
		 * Null means no cancel button is shown.
		 */
		private String cancelButtonTitle;
		/**
		 * Empty by default so onCreateDialog can loop over it; setOtherButtonTitles must not be
		 * given null, because the array's length is read directly.
		 */
		private String[] otherButtonTitles = new String[0];
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		Builder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * The sheet is added to the fragment manager under the tag "actionSheet".
		 */
		public ActionSheet show() {
			Bundle args = new Bundle();
			args.putString(cancelTitleKey, cancelButtonTitle);
			args.putStringArray(otherTitlesKey, otherButtonTitles);
			args.putBoolean(touchOutsideKey, cancelableOnTouchOutside);
			ActionSheet sheet = (ActionSheet) Fragment.instantiate(context,
					ActionSheet.class.getName(), args);
			sheet.listener = listener;
			sheet.show(fragmentManager, "actionSheet");
			return sheet;
		}
	}
}
