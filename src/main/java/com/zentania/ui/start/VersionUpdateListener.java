package com.zentania.ui.start;

import com.zentania.update.UpdateListener;

class VersionUpdateListener implements UpdateListener {
  final VersionCheckHandler callback;

  VersionUpdateListener(VersionCheckHandler callback) {
    this.callback = callback;
  }

  @Override
  public void noUpdate(boolean isAuto) {
    // Resumes the start flow that forceUpdate held back.
    callback.activity.goNext();
  }

  @Override
  public void onCancel(boolean isForceUpdate) {
    // The splash finishes only when isForceUpdate is true. Otherwise it stays on screen.
    if (isForceUpdate) {
      callback.activity.finish();
    }
  }
}
