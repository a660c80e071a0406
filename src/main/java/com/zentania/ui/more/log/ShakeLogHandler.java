package com.zentania.ui.more.log;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShakeLogHandler extends Handler {
  final YYYLogActivity activity;

  ShakeLogHandler(YYYLogActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * Only what 7 is handled. It is posted by ShakeLogSensorListener, and other codes are ignored.
   */
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 7:
        // text holds the latest reading when the message runs, which may be newer than the reading
        // that crossed the threshold.
        activity.resultView.setText("摇到一个妹子" + activity.text);
        activity.resultView.setVisibility(View.VISIBLE);
        activity.tipView.setVisibility(View.VISIBLE);
        break;
    }
  }
}
