/*
 * Task callback for the publish request. On success it saves the share title, link and platform
 * tags in preferences, then opens ManageXufeiActivity with request code 124. On failure it either
 * prompts for a new login or shows the server message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import com.dormevio.model.PublishResult2;
import com.dormevio.task.TaskCallback;

/**
 * Publish task callback. It works like ShareInfoCallback, except that resultChanged is set before
 * the progress is hidden.
 */
class ShareInfoCallbackV2 implements TaskCallback<PublishResult2> {

    final ManageLeafletEditActivity activity;

    ShareInfoCallbackV2(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, PublishResult2 result) {
        activity.showToast("发布成功");
        // resultChanged is set only on success; onFailure never touches it.
        activity.resultChanged = true;
        activity.hideProgress();
        // shareTitle is copied from the title currently on the activity, not from the result.
        activity.shareTitle = activity.title;
        // A null copy tag is still written to share_url, and putString with null removes that key.
        activity.shareUrl = result.getCopyTag();
        activity.prefs.edit().putString("share_title", activity.shareTitle).commit();
        activity.prefs.edit().putString("share_url", activity.shareUrl).commit();
        // Null tags are skipped, so a platform missing from this result keeps its earlier saved
        // tag. Each key uses its own editor and a synchronous commit.
        if (result.getWeixinTag() != null) {
            activity.prefs.edit().putString("weixintag", result.getWeixinTag()).commit();
        }
        if (result.getQqTag() != null) {
            activity.prefs.edit().putString("qqtag", result.getQqTag()).commit();
        }
        if (result.getSinaTag() != null) {
            activity.prefs.edit().putString("sinatag", result.getSinaTag()).commit();
        }
        if (result.getRenrenTag() != null) {
            activity.prefs.edit().putString("renrentag", result.getRenrenTag()).commit();
        }
        if (result.getDoubanTag() != null) {
            activity.prefs.edit().putString("doubantag", result.getDoubanTag()).commit();
        }
        if (result.getKaixinTag() != null) {
            activity.prefs.edit().putString("kaixintag", result.getKaixinTag()).commit();
        }
        if (result.getCopyTag() != null) {
            activity.prefs.edit().putString("copytag", result.getCopyTag()).commit();
        }
        // tag_id carries the activity's tagId into ManageXufeiActivity, and the result comes back
        // to the activity under request code 124.
        Intent i = new Intent(activity.context, ManageXufeiActivity.class);
        i.putExtra("tag_id", activity.tagId);
        activity.startActivityForResult(i, 124);
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String message, String code) {
        activity.hideProgress();
        // Code "-1" shows a non-cancelable dialog whose button goes to login through
        // ShareInfoLoginClickListenerV2. Otherwise any non-empty message is shown as a toast.
        if(code!=null&&code.equals("-1")){
            new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new ShareInfoLoginClickListenerV2(this)).show();
        }else if (message != null && message.length() > 0) {
            activity.showToast(message);
        } else if ("" != null && "".length() > 0) {
            activity.showToast("");
        }
    }
}
