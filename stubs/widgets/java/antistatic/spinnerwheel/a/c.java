/*
 * Stand-in for the android-spinnerwheel library's list text adapter, which no registry serves.
 * The name antistatic.spinnerwheel.a.c and its methods a(int) / a(ArrayList) are kept as the
 * callers (ui/more/newcard/BankCityPicker) write them. It holds the items a wheel shows, each as
 * its toString(), and their text size. Own code, written from the callers.
 */
package antistatic.spinnerwheel.a;

import android.content.Context;

import java.util.ArrayList;

public class c<T> {
	private final Context context;
	private ArrayList<T> items;
	/** In sp. */
	private int textSize = 24;

	public c(Context context, ArrayList<T> items) {
		this.context = context;
		this.items = items;
	}

	/** Sets the text size, in sp. */
	public void a(int textSize) {
		this.textSize = textSize;
	}

	/** Replaces the items. */
	public void a(ArrayList<T> items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	public CharSequence getItemText(int index) {
		return String.valueOf(items.get(index));
	}

	/** The text size in px. */
	public float getTextSize() {
		return textSize * context.getResources().getDisplayMetrics().scaledDensity;
	}
}
