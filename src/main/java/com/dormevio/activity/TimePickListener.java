package com.dormevio.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * pickerTarget 0 sets the start time and any other value sets the end time; the label refreshes
 * either way.
 */
class TimePickListener implements
		TimePickerDialog.OnTimeSetListener {

	final PublishLeafletEditActivity activity;

	TimePickListener(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker timePicker,
			int hourOfDay, int minute) {
		if (activity.pickerTarget == 0) {
			activity.startHour = hourOfDay;
			activity.startMinute = minute;
		} else {
			activity.endHour = hourOfDay;
			activity.endMinute = minute;
		}
		activity.updateStartTime();
	}
}
