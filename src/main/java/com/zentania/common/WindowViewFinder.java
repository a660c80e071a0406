/*
 * Implements the view lookup by asking the wrapped Window for the view with the given id.
 */
package com.zentania.common;

import android.view.View;
import android.view.Window;

class WindowViewFinder implements ViewFinderDelegate {

    private final Window window;

    WindowViewFinder(Window window) {
        this.window = window;
    }

    @Override
    public View findView(int id) {
        return window.findViewById(id);
    }
}
