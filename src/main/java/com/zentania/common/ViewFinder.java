/*
 * Looks up views by id in an activity's or window's view tree, casting the result to whatever view
 * type the caller assigns it to.
 */
package com.zentania.common;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ViewFinder {

	private final ViewFinderDelegate finder;

	public ViewFinder(Activity activity) {
		this(activity.getWindow());
	}

	public ViewFinder(Window window) {
		finder = new WindowViewFinder(window);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int id) {
		return (V) finder.findView(id);
	}

}
