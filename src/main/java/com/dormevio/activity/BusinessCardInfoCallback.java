/*
 * Fills the business card's website field from a fetched link and locks it. On success it stores
 * any returned URL in defaultWebsite and shows it. On failure it switches the web toggle off, sets
 * webYellowFlag to "2", then either asks for a new login when the tag is "-1" or toasts the server
 * text.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.LinkUrl;
import com.dormevio.task.TaskCallback;

class BusinessCardInfoCallback implements TaskCallback<LinkUrl> {
	final PublishBusinesscardActivity owner;

	BusinessCardInfoCallback(PublishBusinesscardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		owner.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, LinkUrl result) {
		// A null result keeps the earlier defaultWebsite. The field is disabled on every success,
		// whether or not a URL arrived.
		if (result != null) {
			owner.defaultWebsite = result.getUrl();
		}
		if (owner.defaultWebsite != null) {
			owner.websiteEdit.setText(owner.defaultWebsite);
		}
		owner.websiteEdit.setEnabled(false);
		owner.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String content, String tag) {
		owner.hideProgress();
		owner.webYellowSwitch.setIsOpen(false);
		owner.webYellowFlag = "2";
		if (tag != null && tag.equals("-1")) {
			new AlertDialog.Builder(owner.context).setTitle("请重新登录").setCancelable(false)
					.setPositiveButton("确定", new BusinessCardInfoLoginConflictListener(this)).show();
		} else if (content != null && content.length() > 0) {
			owner.showToast(content);
		} else if ("" != null && "".length() > 0) {
			owner.showToast("");
		}
	}
}
