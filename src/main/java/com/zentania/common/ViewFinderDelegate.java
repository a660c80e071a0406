/*
 * Lookup contract that ViewFinder delegates to, returning a plain View.
 */
package com.zentania.common;

import android.view.View;

interface ViewFinderDelegate {

    View findView(int id);

}
