/*
 * Task callback that loads the leaflet vote list into ManageLeafletToupiaoActivity. onStart shows
 * progress, and onFailure and onSuccess each hide it first. On success the activity's static votes
 * list is refilled, the selected entry's theme is shown and the popup opens. A failure with code
 * "-1" shows a relogin dialog whose button goes through LeafletReloginListener; other failures
 * toast the message when it is non-empty.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.VoteSheet;
import com.dormevio.task.TaskCallback;

import java.util.List;

/**
 * 功能描述：加载传单列表回调
 */

class LeafletListCallback implements TaskCallback<List<VoteSheet>> {

    /**
     * Progress stays visible until onSuccess or onFailure hides it.
     */
    final ManageLeafletToupiaoActivity activity;

    LeafletListCallback(ManageLeafletToupiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        activity.hideProgress();
        if(code != null && code.equals("-1"))
        {
            // The dialog is built on the activity's static appContext and cannot be cancelled, so
            // its one button is the only way to close it.
            new AlertDialog.Builder(ManageLeafletToupiaoActivity.appContext)
            .setTitle("请重新登录").setCancelable(false)
            .setPositiveButton("确定",new LeafletReloginListener(LeafletListCallback.this)).show();
        }
        else
        {
            if (message != null && message.length() > 0) {
                activity.showToast(message);
            } else {
                if ("" != null && "".length() > 0) {
                    activity.showToast("");
                }
            }
        }
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, List<VoteSheet> success) {
        activity.hideProgress();
        // clear followed by addAll refills the same static list object instead of replacing it.
        ManageLeafletToupiaoActivity.votes.clear();
        ManageLeafletToupiaoActivity.votes.addAll(success);

        // selectedIndex must be a valid index into the refreshed list; the null checks cover a
        // missing entry or theme, in which case selectedName keeps its old text.
        if (ManageLeafletToupiaoActivity.votes != null
                && ManageLeafletToupiaoActivity.votes.get(activity.selectedIndex) != null
                && ManageLeafletToupiaoActivity.votes.get(activity.selectedIndex).getTheme() != null) {
            activity.selectedName.setText(ManageLeafletToupiaoActivity.votes.get(activity.selectedIndex).getTheme());
        }
        activity.showPopup();
    }
}
