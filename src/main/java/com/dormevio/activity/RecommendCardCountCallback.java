/*
 * Updates the menu's unread-count view from a NoticeCount result. A positive count is shown as
 * text; zero or less hides the view. On failure, error code "-1" shows a re-login dialog and other
 * errors show the server message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.model.NoticeCount;
import com.dormevio.task.TaskCallback;

final class RecommendCardCountCallback implements TaskCallback<NoticeCount> {
	final MenuFragment host;
	
	RecommendCardCountCallback(MenuFragment host) {
		this.host = host;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, NoticeCount result) {
		// Integer.valueOf throws on a null or non-numeric count; the catch absorbs that before
		// anything is assigned, so unreadTotal and the view keep their old state.
		try {
			// With a null result, the previous unreadTotal is kept and shown again.
			if (result != null) {
				host.unreadTotal = Integer.valueOf(result.getNum());
			}		
			if (host.unreadTotal > 0) {
				host.countView.setText(String.valueOf(host.unreadTotal));
				host.countView.setVisibility(View.VISIBLE);
			} else {
				host.countView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String content, String errorCode) {
		if (errorCode != null && errorCode.equals("-1")) {
			 new AlertDialog.Builder(host.context)
		        .setTitle("请重新登录")
		        .setCancelable(false)
		        .setPositiveButton("确定", new com.dormevio.activity.ConflictLoginDialogListener(this))
		        .show();
		} else {
			if (content != null && content.length() > 0) {
				host.showToast(content);
			} else if ("" != null && "".length() > 0) {
				host.showToast("");
			}
		}
	}
}
