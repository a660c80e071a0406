package com.zentania.ui.more;

import com.zentania.common.DialogCallback;

class FeedBackConfirmListener implements DialogCallback {
    final FeedBackSubmitHandler handler;
    private final String status;

    FeedBackConfirmListener(FeedBackSubmitHandler handler, String status) {
        this.handler = handler;
        this.status = status;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
        if ("0".equals(status)) {
            handler.activity.finish();
        }
    }
}
