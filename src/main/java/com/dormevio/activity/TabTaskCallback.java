/*
 * Receives the version-check result for TabFragMainActivity. Update type 1 opens the update
 * dialog, while type 2, any other type or a null result shows nothing. On failure, error code -1
 * prompts a re-login through TabLoginConflictListener, and otherwise a non-empty message is
 * toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.VersionInfo;
import com.dormevio.task.TaskCallback;

class TabTaskCallback implements TaskCallback<VersionInfo> {
	final TabFragMainActivity activity;
	
	TabTaskCallback(TabFragMainActivity actility) {
		this.activity = actility;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, VersionInfo result) {
		// The result is stored even when null, which replaces any earlier version info.
		activity.versionInfo = result;
		if(activity.versionInfo != null && activity.versionInfo.getUpdateType() != null && activity.versionInfo.getUpdateType().equals("2"))
		{
			// no update
		}
		else if(activity.versionInfo != null && activity.versionInfo.getUpdateType() != null && activity.versionInfo.getUpdateType().equals("1"))
		{
			activity.showUpdateDialog(activity.versionInfo);
		}

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable t, String strMsg, String strError) {
		if(strError != null && strError.equals("-1"))
		{
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", 
															new TabLoginConflictListener(this)).show();
		}
		else if(strMsg != null && strMsg.length() > 0)
		{
			activity.showToast(strMsg);
		}
		else if ("" != null && "".length() > 0) 
		{
			activity.showToast("");
		}
	}
}
