/*
 * Task callback for loading region choices. It shows progress while the task runs, appends each
 * returned item to the activity's static regions list, and refreshes the list adapter.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.SelectableItem;
import com.dormevio.task.TaskCallback;

import java.util.List;

class LeafletEditChoiceCallback implements TaskCallback<List<SelectableItem>> {
    final PublishLeafletEditChoiceShengShiQuActivity activity;

    LeafletEditChoiceCallback(PublishLeafletEditChoiceShengShiQuActivity activity) {
        this.activity = activity;
    }

    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
        this.activity.hideProgress();
        // Tag "-1" takes priority over any message and shows a non-cancelable dialog that sends
        // the user to LoginActivity. Otherwise a non-empty errorMessage is shown as a toast.
        if (tag != null && tag.equals("-1")) {
            new AlertDialog.Builder(this.activity.context).setTitle("").setCancelable(false).setPositiveButton("", new LeafletEditChoiceLoginClick(this)).show();
        } else if (errorMessage == null || errorMessage.length() <= 0) {
            if ("" != null && "".length() > 0) {
                this.activity.showToast("");
            }
        } else {
            this.activity.showToast(errorMessage);
        }
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, List<SelectableItem> result) {
        if (result != null) {
            // Existing entries are kept, so running the task twice without clearing regions lists
            // the items twice.
            PublishLeafletEditChoiceShengShiQuActivity.regions.addAll(result);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.hideProgress();
    }
}
