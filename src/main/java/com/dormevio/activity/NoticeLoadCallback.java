/*
 * Handles the first-page or refresh fetch of system notices. It replaces the contents of the
 * shared static notice list with the result, refreshes the adapter, and sets the pull-down view's
 * refresh, loading and footer state.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.Notice;
import com.dormevio.task.TaskCallback;

import java.util.List;

//获取系统通知列表
class NoticeLoadCallback implements TaskCallback<List<Notice>> {

	final MineNoticeActivity activity;

	NoticeLoadCallback(MineNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Notice> result) {
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		if (result != null && !result.isEmpty() && result.size() > 0) {
			// Clearing before addAll makes this a replacement rather than an append, so a refresh
			// does not duplicate rows.
			MineNoticeActivity.notices.clear();
			MineNoticeActivity.notices.addAll(result);
			MineNoticeActivity.noticeAdapter.notifyDataSetChanged();

			// Paging stays enabled only when a full page of Value.pageSize items arrived.
			if (result.size() >= Value.pageSize) {
				activity.pullDownView.setLoadState(true, 1);
				activity.pullDownView.showFooter();
			} else {
				activity.pullDownView.setLoadState(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			// A null or empty result also empties the list, so old notices disappear when the
			// server returns none.
			MineNoticeActivity.notices.clear();
			MineNoticeActivity.noticeAdapter.notifyDataSetChanged();
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		// Both the refresh and the loading indicators are finished on failure, so the pull-down
		// view does not stay busy, and paging is turned off before the error is shown.
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		activity.pullDownView.setLoadState(false, 1);
		activity.pullDownView.hideFooter();
		// An errorCode of "-1" opens the re-login dialog; otherwise the server message is shown
		// when it is non-empty.
		if (errorCode != null && errorCode.equals("-1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("请重新登录").setCancelable(false).setPositiveButton("确定",
					new NoticeLoadLoginListener(this)).show();
		} else {
			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}

	}
}
