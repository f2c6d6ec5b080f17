/*
 * Turns handler messages into dialogs: each even what value 0, 2, 4 or 6 shows the dialog with the
 * next odd id, so 2 shows 3. Any other value is ignored.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * The handler is a non-static class holding the activity, so queued messages keep the activity
 * reachable; the lint check for that is suppressed.
 */
@SuppressLint("HandlerLeak")
class DialogHandler extends Handler {

	final PublishLeafletEditActivity activity;

	DialogHandler(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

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
		default:
			break;
		}

	}
}
