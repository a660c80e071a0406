package com.zentania.ui.start;

import com.zentania.update.UpdateListener;

class VersionUpdateListener implements UpdateListener {
  final VersionCheckHandler callback;

  VersionUpdateListener(VersionCheckHandler callback) {
    this.callback = callback;
  }

  @Override
  public void noUpdate(boolean showMessage) {
    // Resumes the start flow that forceUpdate held back.
    callback.activity.goNext();
  }

  @Override
  public void onCancel(boolean showMessage) {
    // The splash finishes only when showMessage is true. Otherwise it stays on screen.
    if (showMessage) {
      callback.activity.finish();
    }
  }
}
