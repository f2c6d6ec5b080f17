/*
 * Dispatches on msg.what. Code 0 toasts the text of obj, 3 redraws the notification from
 * service.progress, 4 cancels the notification, and 2 finishes the download. Any other code is
 * ignored.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import com.dormevio.R;

/**
 * Handles the download messages of UpdateService.
 * Updates the progress notification and installs the completed apk.
 */
@SuppressLint("HandlerLeak")
class UpdateHandler extends Handler {
	final UpdateService service;
	private Context context;

	public UpdateHandler(UpdateService service, Looper l, Context context) {
		super(l);
		this.service = service;
		this.context = context;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		// On completion, progress is reset and the notification removed before installApk receives
		// the File in obj, and the service then stops itself.
		case 2:
			service.progress = 0;
			service.notificationManager.cancel(service.notificationId);
			service.installApk((File) msg.obj, context);
			service.stopSelf();
			break;
		case 3:
			// The notification reads service.progress, so the sender sets it before posting code
			// 3. For example, progress 42 shows 42% and fills 42 of 100 on the bar.
			service.remoteViews.setTextViewText(R.id.tvProgress, "已下载" + service.progress + "%");
			service.remoteViews.setProgressBar(R.id.tvPb, 100, service.progress, false);
			service.notification.contentView = service.remoteViews;
			service.notificationManager.notify(service.notificationId, service.notification);
			break;
		case 4:
			service.notificationManager.cancel(service.notificationId);
			break;
		default:
			break;
		}
	}
}
