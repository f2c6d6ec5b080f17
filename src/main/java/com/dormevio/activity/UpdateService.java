/*
 * Service that downloads an update and reports it through a notification. Each start with a
 * non-null intent builds a notification with a custom RemoteViews layout, posts it under a fixed
 * id and creates an UpdateHandler on the current looper. It then sends that handler message 3
 * carrying 0 and starts a DownloadThread for the "url" extra. installApk hands a downloaded
 * package file to the system installer.
 */
package com.dormevio.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import com.dormevio.R;

public class UpdateService extends Service {

	NotificationManager notificationManager;
	
	Notification notification;
	
	RemoteViews remoteViews;

	UpdateHandler handler;

	/**
	 * A fixed id, so later notify calls with it update this same notification instead of adding
	 * another.
	 */
	int notificationId = 1234;
	
	File apkFile = null;

	boolean downloading = false;

	int progress = 0;
	   
	 /**
	   * 安装应用
	   */
	final void installApk(File filePath,
			Context context) {
		// FLAG_ACTIVITY_NEW_TASK is required because a non-activity context is starting an
		// activity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setAction(Intent.ACTION_VIEW);      
		// A file URI with the package-archive MIME type routes the file to the system package
		// installer.
		intent.setDataAndType(Uri.fromFile(filePath),   
		    "application/vnd.android.package-archive");   
		  context.startActivity(intent);  
	   }
	   
	private void startDownload(String url) {
		new DownloadThread(this, url).start();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no "url", so the service skips all notification and download
		// setup.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getString(R.string.app_name) + "更新";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
		notification.contentView = remoteViews;

		Intent listener = new Intent();
		listener.putExtra("update", true);
		listener.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pi = PendingIntent.getActivity(this, 0, listener,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, "", "", pi);
		notificationManager.notify(notificationId, notification);

		// onStartCommand runs on the main thread, so Looper.myLooper() is the main looper and the
		// handler's messages run there.
		handler = new UpdateHandler(this, Looper.myLooper(), this);

		// Message 3 carrying the value 0 goes through the handler before the download thread
		// starts.
		Message message = handler.obtainMessage(3, Integer.valueOf(0));
		handler.sendMessage(message);

		startDownload(intent.getStringExtra("url"));

		return super.onStartCommand(intent, flags, startId);
	}
	
}
