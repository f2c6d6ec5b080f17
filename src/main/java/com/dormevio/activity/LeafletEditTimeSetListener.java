/*
 * Stores a picked time in either the start or the end fields, as chosen by activity.timeTarget,
 * and then calls updateTimeText.
 */
package com.dormevio.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class LeafletEditTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final ManageLeafletEditActivity activity;

	LeafletEditTimeSetListener(final ManageLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(final TimePicker view, final int hourOfDay,
			final int minute) {
		// A timeTarget of 0 means start and any other value means end. For example, timeTarget 1
		// with 14:30 sets endHour to 14 and endMinute to 30.
		if (activity.timeTarget == 0) {
			activity.startHour = hourOfDay;
			activity.startMinute = minute;
		} else {
			activity.endHour = hourOfDay;
			activity.endMinute = minute;
		}
		activity.updateTimeText();
	}
}
