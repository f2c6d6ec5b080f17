/*
 * Receives the business card loaded by an async task and stores it on the publish activity. The
 * form fields are filled only when a card actually came back; a null result leaves the fields as
 * they are, and start and failure do nothing.
 */
package com.dormevio.activity;

import android.os.AsyncTask;

import com.dormevio.model.BusinessCard2;
import com.dormevio.task.TaskCallback;

class CardInfoCallback implements TaskCallback<BusinessCard2> {

	private final PublishBusinesscardActivity activity;

	CardInfoCallback(PublishBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, BusinessCard2 result) {
		activity.cardInfo = result;
		if (activity.cardInfo != null) {
			activity.fillFields();
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {

	}

}
