/*
 * Task callback for saving a contact info form. On start it shows a toast and progress. On success
 * it packs the activity's contact fields into a result Intent, returns it with result code 101 and
 * closes the screen. On failure it shows a login dialog or a toast.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class PersonalInfoSaveCallback implements TaskCallback<Void> {
    final PublishYellowPagePersonalInfoActivity activity;

    PersonalInfoSaveCallback(PublishYellowPagePersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showToast("");
        this.activity.showProgress();
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
        this.activity.hideProgress();
        if (tag != null && tag.equals("-1")) {
            new AlertDialog.Builder(this.activity.context).setTitle("").setCancelable(false).setPositiveButton("", new PersonalInfoLoginClick(this)).show();
        } else if (errorMessage == null || errorMessage.length() <= 0) {
            if ("" != null && "".length() > 0) {
                this.activity.showToast("");
            }
        } else {
            this.activity.showToast(errorMessage);
        }
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
        this.activity.hideProgress();
        Intent intent = new Intent();
        intent.putExtra("name", this.activity.name);
        intent.putExtra("", this.activity.phone);
        intent.putExtra("mail", this.activity.email);
        intent.putExtra("landline", this.activity.tel);
        intent.putExtra("weixin", this.activity.weixin);
        intent.putExtra("QQ", this.activity.qq);
        intent.putExtra("", this.activity.fax);
        // setResult must run before finish so that the calling activity's onActivityResult
        // receives code 101 together with these extras.
        this.activity.setResult(101, intent);
        this.activity.finish();
    }
}
