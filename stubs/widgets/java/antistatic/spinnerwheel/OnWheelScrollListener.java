/*
 * Stand-in for the android-spinnerwheel library (package antistatic.spinnerwheel), which no
 * registry serves: the listener a wheel tells when a drag starts and when it has settled. Own
 * code, written from the callers (ui/more/newcard).
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
