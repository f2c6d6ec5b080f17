/*
 * Task callback for a notice count request whose start, success and failure handlers all do
 * nothing. The result is dropped and failures stay silent.
 */
package com.dormevio.activity;

import android.os.AsyncTask;

import com.dormevio.model.NoticeCount;
import com.dormevio.task.TaskCallback;

class LeafletShangpinEmptyCallback implements TaskCallback<NoticeCount> {
    final MenuFragment callback;

    LeafletShangpinEmptyCallback(MenuFragment callback) {
        this.callback = callback;
    }

    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, NoticeCount result) {
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
    }
}
