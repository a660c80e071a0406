package com.zentania.update;

public interface UpdateListener {
    void noUpdate(boolean isUpdateApk);
    void onCancel(boolean isUpdateApk);
}
