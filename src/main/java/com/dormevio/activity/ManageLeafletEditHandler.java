/*
 * Handler that turns posted message codes into dialogs on ManageLeafletEditActivity. A what of 0,
 * 2, 4 or 6 shows dialog 1, 3, 5 or 7, and any other code is dropped.
 */
package com.dormevio.activity;

import android.os.Handler;
import android.os.Message;

class ManageLeafletEditHandler extends Handler {

    final ManageLeafletEditActivity activity;

    ManageLeafletEditHandler(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the looper of the thread that built this handler, because the implicit super() call
     * binds the handler to that looper.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showDialog(1);
                break;
            case 2:
                activity.showDialog(3);
                break;
            case 4:
                activity.showDialog(5);
                break;
            case 6:
                activity.showDialog(7);
                break;
        }
    }
}
