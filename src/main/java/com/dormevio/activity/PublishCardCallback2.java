/*
 * Handles the result of loading the user's published business card for the publish screen. The
 * progress indicator is shown on start and hidden on either outcome. A card with a name is copied
 * into a selected contact entry and inserted at the head of the shared publicCards list. Otherwise
 * the activity's switch is turned off and tagValue reset to "0". A failure with error code "-1"
 * asks the user to log in again.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.BusinessCard2;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.task.TaskCallback;

class PublishCardCallback2 implements TaskCallback<BusinessCard2> {
	final PublishYellowPagePubliccardActivity activity;
	
	PublishCardCallback2(PublishYellowPagePubliccardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, BusinessCard2 result) {
		activity.hideProgress();
		// A card counts as published only when its name is non-null and non-empty; a null result
		// or a blank name takes the not-published branch and shows a toast.
		if (result != null && result.getName() != null && result.getName().length() > 0) {
			BusinessCardContact firstCard = new BusinessCardContact();
        	firstCard.setSelected(true);
        	firstCard.setName(result.getName());
        	firstCard.setTel(result.getTel());
        	firstCard.setMail(result.getMail());
			firstCard.setLandline(result.getLandline());
        	firstCard.setFax(result.getFax());
        	firstCard.setIfBusinessCard("1");
        	
        	// Inserting at index 0 keeps the published card in the first row, which is the row the
        	// remove listener checks when it decides whether to turn the switch off.
        	PublishYellowPagePubliccardActivity.publicCards.add(0, firstCard);        	
        	activity.refreshList();
		} else {
			activity.showToast("您尚未发布名片");
			activity.switchButton.setIsOpen(false);
			activity.tagValue = "0";
		}
	}
	
	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String content, String errorCode) {
		activity.hideProgress();
		// Error code "-1" opens a non-cancelable dialog whose only button goes to the login
		// screen; any other error toasts the server message when it is non-empty.
		if (errorCode != null && errorCode.equals("-1")) {
			 new AlertDialog.Builder(activity.context)
		        .setTitle("请重新登录")
		        .setCancelable(false)
		        .setPositiveButton("确定", new com.dormevio.activity.PublishCardLoginDialogListener(this))
		        .show();
		} else {
			if (content != null && content.length() > 0) {
				activity.showToast(content);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}
	}

	
}
