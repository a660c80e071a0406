/*
 * Callbacks for an update check that finds nothing and for a cancelled update.
 */
package com.zentania.update;

public interface UpdateListener {
    void noUpdate(boolean isAuto);
    void onCancel(boolean isForceUpdate);
}
