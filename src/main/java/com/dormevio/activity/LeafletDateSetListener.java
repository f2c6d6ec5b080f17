/*
 * Receives a picked date and writes it into the start or end fields of the edit activity, chosen
 * by pickerTarget, then posts a message to dialogHandler.
 */
package com.dormevio.activity;

import android.app.DatePickerDialog;
import android.os.Message;
import android.widget.DatePicker;

class LeafletDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final PublishLeafletEditActivity activity;

	LeafletDateSetListener(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
		// pickerTarget 0 means the start date; every other value writes the end fields. Message
		// what 2 follows a start pick and 6 follows an end pick. monthOfYear arrives zero-based
		// from the picker, so January is stored as 0.
		if (activity.pickerTarget == 0) {
			activity.startYear = year;
			activity.startMonth = monthOfYear;
			activity.startDay = dayOfMonth;
			activity.updateStartDate();

			Message message = new Message();
			message.what = 2;
			activity.dialogHandler.sendMessage(message);
		} else {
			activity.endYear = year;
			activity.endMonth = monthOfYear;
			activity.endDay = dayOfMonth;
			activity.updateStartDate();

			Message message = new Message();
			message.what = 6;
			activity.dialogHandler.sendMessage(message);
		}
	}
}
