/*
 * Handles a next-page fetch of system notices for the notice screen. Results are appended to the
 * shared static notice list, the adapter is refreshed, and the pull-down view's loading and footer
 * state is updated.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.Notice;
import com.dormevio.task.TaskCallback;

import java.util.List;

//获取系统通知列表
class NoticeAppendCallback implements TaskCallback<List<Notice>> {

	final MineNoticeActivity activity;

	NoticeAppendCallback(MineNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Notice> result) {
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		// A non-empty page is added after the existing items and never replaces them; a null or
		// empty page only turns paging off.
		if (result != null && !result.isEmpty() && result.size() > 0) {
			MineNoticeActivity.notices.addAll(result);
			MineNoticeActivity.noticeAdapter.notifyDataSetChanged();

			// A full page (at least Value.pageSize items) keeps the footer and loading enabled
			// because more may follow. For instance, if pageSize were 10, a page of 3 would hide
			// the footer.
			if (result.size() >= Value.pageSize) {
				activity.pullDownView.setLoadState(true, 1);
				activity.pullDownView.showFooter();
			} else {
				activity.pullDownView.setLoadState(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		// On failure loading stops and paging is turned off before the error is shown. An
		// errorCode of "-1" opens the re-login dialog; otherwise a non-empty message is shown as a
		// toast.
		activity.pullDownView.stopLoading();
		activity.pullDownView.setLoadState(false, 1);
		activity.pullDownView.hideFooter();
		if (errorCode != null && errorCode.equals("-1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("请重新登录").setCancelable(false).setPositiveButton("确定",
					new NoticeAppendLoginListener(this)).show();
		} else {
			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}

	}
}
