/*
 * Task callback that stores the fetched card details on the activity and fills the form from them.
 * Start and failure do nothing, so errors leave the form unchanged.
 */
package com.dormevio.activity;

import android.os.AsyncTask;

import com.dormevio.model.BusinessCard3;
import com.dormevio.task.TaskCallback;

class YellowPageDetailCallback implements TaskCallback<BusinessCard3> {
    final PublishYellowPageActivity activity;

    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, BusinessCard3 result) {
        // info is overwritten even with null, and a null value then skips filling the form.
        this.activity.info = result;
        if (this.activity.info != null) {
            this.activity.fillFormFromInfo();
        }
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
    }

    YellowPageDetailCallback(PublishYellowPageActivity activity) {
        this.activity = activity;
    }
}
