/*
 * Receives the result of the card-loading task for ManageBusinesscardEditActivity. Progress shows
 * on start and is hidden on every outcome. A loaded card is stored on the activity and its fields
 * are filled in. A failure either prompts a re-login through CardEditLoginConflictListener or
 * toasts the error message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.BusinessCard2;
import com.dormevio.task.TaskCallback;

class ManageCardEditCallback implements TaskCallback<BusinessCard2> {
	final ManageBusinesscardEditActivity activity;
	
	ManageCardEditCallback(ManageBusinesscardEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, BusinessCard2 card) {
		// The card is assigned before the null check, so a null result clears any earlier cardData
		// and leaves the fields unfilled.
		activity.cardData = card;
		if(activity.cardData != null)
		{
			activity.populateFields();
		}
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable t, String strMsg, String strError) {
		activity.hideProgress();
		if(strError != null && strError.equals("-1"))
		{
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", 
			new CardEditLoginConflictListener(this)).show();
		} 
		else if(strMsg != null && strMsg.length() > 0) 
		{
			activity.showToast(strMsg);
		} 
		else if ("" != null && "".length() > 0) 
		{
			activity.showToast("");
		}
	}
}
