/*
 * Date picker listener that stores the picked date on the activity as either the start or the end
 * date. It then refreshes the date text and posts a message to the activity's handler.
 */
package com.dormevio.activity;

import android.app.DatePickerDialog;
import android.os.Message;
import android.widget.DatePicker;

class StartDateListener implements DatePickerDialog.OnDateSetListener {

    final ManageLeafletEditActivity activity;

    StartDateListener(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // timeTarget 0 means the start date is being picked, otherwise the end date
        if(activity.timeTarget == 0){
            activity.startYear = year;
            // DatePicker months are zero-based, so March is stored as 2.
            activity.startMonth = monthOfYear;
            activity.startDay = dayOfMonth;
            activity.updateDateText();
            Message msg = new Message();
            // ManageLeafletEditHandler maps what 2 to showDialog(3). The end branch sends 6, which
            // it maps to showDialog(7).
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }else{
            activity.endYear = year;
            activity.endMonth = monthOfYear;
            activity.endDay = dayOfMonth;
            activity.updateDateText();
            Message msg = new Message();
            msg.what = 6;
            activity.handler.sendMessage(msg);
        }
    }
}
