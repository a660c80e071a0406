/*
 * Posted 300 ms after a refresh starts; it reaches the fragment through the listener to request
 * messages.
 */
package com.zentania.ui.wealth;

class RequestMessagesTask implements Runnable {
  final RefreshListener refreshListener;

  RequestMessagesTask(RefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  @Override
  public void run() {
    refreshListener.fragment.requestMessages();
  }
}
