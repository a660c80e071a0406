/*
 * Stand-in for the android-spinnerwheel library (package antistatic.spinnerwheel), which no
 * registry serves: the listener a wheel tells when its current item changes. Own code, written
 * from the callers (ui/more/newcard).
 */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
