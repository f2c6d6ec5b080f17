/*
 * Applies the result of deleting one notice. The row index captured when the delete was requested
 * is removed from the shared notice list only after the server reports success, and progress is
 * shown for the length of the task.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

//删除系统通知
class NoticeDeleteCallback implements TaskCallback<Void> {

	final MineNoticeActivity activity;
	/**
	 * Index into MineNoticeActivity.notices. Because removal is by position, it must still point
	 * at the same notice when the task succeeds.
	 */
	private final int position;

	NoticeDeleteCallback(MineNoticeActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		MineNoticeActivity.notices.remove(position);
		MineNoticeActivity.noticeAdapter.notifyDataSetChanged();
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		// An errorCode of "-1" opens the re-login dialog; otherwise a non-empty server message is
		// shown, and the list is left unchanged.
		if (errorCode != null && errorCode.equals("-1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("请重新登录").setCancelable(false).setPositiveButton("确定",
					new NoticeDeleteLoginListener(this)).show();
		} else {
			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}
	}

}
