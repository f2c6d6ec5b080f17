/*
 * Lets the user pick a start time and an end time in 24-hour form and saves them. loadSettings
 * reads the user id, encodes the receipt and do-not-disturb flags as "1" or "2", and parses the
 * saved "HH:MM" strings into hour and minute fields, falling back to the current time. Tapping a
 * time row posts a Message to handler. The TimePickerDialogs built in onCreateDialog report back
 * through two listeners, which store the hour and minute and refresh the label. Leaving through
 * the header back button or the back key either runs the upload task, when a user id exists, or
 * commits the times to preferences and finishes.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.VoidMultiArgTask;

import java.util.Calendar;

@SuppressLint("HandlerLeak") public class MineAlertSettingTimeActivity extends NetBaseActivity implements View.OnClickListener{

	Context context;
	private ImageView backButton;
	private RelativeLayout startTimeLayout;
	private TextView startTimeText;
	private RelativeLayout endTimeLayout;
	private TextView endTimeText;
	SharedPreferences prefs;
	/**
	 * Hours and minutes hold 24-hour values. They come from the saved strings or the current time,
	 * and the picker listeners change them.
	 */
	int startHour;
	int startMinute;
	int endHour;
	int endMinute;
	private InputMethodManager inputMethodManager;
	private String userId;
	private Toast toast;
	private String receiveState;
	private String notDisturbState;
	/**
	 * Formatted "HH:MM" strings, which stay "" until loadSettings finds a saved value or a picker
	 * sets a time. If neither happens, leaving without a user id stores "" for that time while the
	 * int keys get the current-time fallback.
	 */
	String startTimeString = "";
	String endTimeString = "";
	
	
	/**
	 * Also initialises prefs, so it must run before any listener or save path that uses prefs.
	 */
	private void loadSettings()
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		userId = prefs.getString("UID", "");
		boolean receiveEnabled = prefs.getBoolean("receive_tag", true);
		boolean notDisturbEnabled = prefs.getBoolean("notDisturb_tag", false);
		if (receiveEnabled) 
		{
			receiveState = "1";
		}
		else
		{
			receiveState = "2";
		}
		if (notDisturbEnabled) 
		{
			notDisturbState = "1";
		}
		else
		{
			notDisturbState = "2";
		}
		startTimeString = prefs.getString("starttime_tag", "");
		endTimeString = prefs.getString("endtime_tag", "");
		
		Calendar currentTime=Calendar.getInstance();
		try 
		{
			// A value is parsed only if it contains a colon and is longer than two characters. The
			// hour is the text before the first colon and the minute is the rest, so "07:30" gives
			// index 2, hour 7 and minute 30. A parsed pair is also committed under voice_statH_tag
			// and voice_statM_tag.
			if (startTimeString.contains(":")&&startTimeString.length()>2) 
			{
				int index = startTimeString.indexOf(":");
				String hourString = startTimeString.substring(0, index);
				String minuteString = startTimeString.substring(index+1, startTimeString.length());
				
				startHour = Integer.valueOf(hourString);
		        startMinute = Integer.valueOf(minuteString);
		        prefs.edit().putInt("voice_statH_tag", startHour).commit();
				prefs.edit().putInt("voice_statM_tag", startMinute).commit();
			}
			else
			{
				startHour = currentTime.get(Calendar.HOUR_OF_DAY);
				startMinute = currentTime.get(Calendar.MINUTE);
			}
		}
		catch (Exception e) 
		{
			// A non-numeric part such as "ab:30" makes Integer.valueOf throw. Both fields then
			// fall back to the current time, even if the hour had already been parsed.
			startHour = currentTime.get(Calendar.HOUR_OF_DAY);
			startMinute = currentTime.get(Calendar.MINUTE);
		}
		
		try 
		{
			if (endTimeString.contains(":")&&endTimeString.length()>2) 
			{
				int index = endTimeString.indexOf(":");
				String hourString = endTimeString.substring(0, index);
				String minuteString = endTimeString.substring(index+1, endTimeString.length());
				endHour = Integer.valueOf(hourString);
		        endMinute = Integer.valueOf(minuteString);
		        prefs.edit().putInt("voice_endH_tag", endHour).commit();
				prefs.edit().putInt("voice_endM_tag", endMinute).commit();
			}
			else
			{
				endHour = currentTime.get(Calendar.HOUR_OF_DAY);
				endMinute = currentTime.get(Calendar.MINUTE);
			}
		}
		catch (Exception e) 
		{
			endHour = currentTime.get(Calendar.HOUR_OF_DAY);
			endMinute = currentTime.get(Calendar.MINUTE);
		}
        
        // Labels are filled only for saved values. updateStartTimeText formats the string again,
        // so "7:5" becomes "07:05".
        if (startTimeString != null && startTimeString.length()>0) 
        {
        	updateStartTimeText();
		}
        if (endTimeString != null && endTimeString.length()>0) 
        {
        	updateEndTimeText();
		}
	}
	
	final void showToast(String msg)
	{
		if (toast == null)
		{
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}
	
	private void initViews()
	{
		backButton = (ImageView)findViewById(R.id.app_common_header_backBtn);
		backButton.setOnClickListener(this);
		
		startTimeLayout = (RelativeLayout)findViewById(R.id.mine_alert_panelStartTime);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout = (RelativeLayout)findViewById(R.id.mine_alert_panelEndTime);
		endTimeLayout.setOnClickListener(this);
		startTimeText = (TextView)findViewById(R.id.mine_alert_lblMsgAlertStartTime);
		endTimeText = (TextView)findViewById(R.id.mine_alert_lblMsgAlertEndTime);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alert_setting_layout_time);
		
		context = this;
		inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// initViews has to come before loadSettings, because loadSettings may call the label
		// updaters, which write to startTimeText and endTimeText.
		initViews();
		loadSettings();
	}
	
	/**
	 * Rebuilds startTimeString with a two-digit hour and minute, so 9 and 5 give "09:05". It marks
	 * startsetting_tag true and shows the string after a fixed label. starttime_tag itself is
	 * written only on leaving without a user id.
	 */
	final void updateStartTimeText()
	{
		startTimeString = String.valueOf(new StringBuilder().append(startHour<10 ? ("0"+startHour) : (startHour)).append(":").append(startMinute<10 ? ("0"+startMinute)
	            : (startMinute)));
		prefs.edit().putBoolean("startsetting_tag", true).commit();
		startTimeText.setText("\u5f00\u59cb\u65f6\u95f4  " + startTimeString);
	}
	
	final void updateEndTimeText()
	{
		endTimeString =String.valueOf(new StringBuilder().append(endHour<10 ? ("0"+endHour) : (endHour)).append(":").append(endMinute<10 ? ("0"+endMinute)
	            : (endMinute)));
		prefs.edit().putBoolean("endsetting_tag", true).commit();
	    endTimeText.setText("\u7ed3\u675f\u65f6\u95f4  " + endTimeString);
	}
	
	/**
	 * Commits the picked hour and minute under voice_statH_tag and voice_statM_tag right away,
	 * then updates the fields and the label.
	 */
	private TimePickerDialog.OnTimeSetListener startTimeListener =
        new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            	prefs.edit().putInt("voice_statH_tag", hourOfDay).commit();
				prefs.edit().putInt("voice_statM_tag", minute).commit();
                startHour = hourOfDay;
                startMinute = minute;
                updateStartTimeText();
            }
        };
        
        /**
         * Same as startTimeListener, but for the end time, using the voice_endH_tag and
         * voice_endM_tag keys.
         */
        private TimePickerDialog.OnTimeSetListener endTimeListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                	prefs.edit().putInt("voice_endH_tag", hourOfDay).commit();
    				prefs.edit().putInt("voice_endM_tag", minute).commit();
                    endHour = hourOfDay;
                    endMinute = minute;
                    updateEndTimeText();
                }
            };
	
	/**
	 * Only ids 1 (start) and 3 (end) build a dialog, a 24-hour TimePickerDialog seeded from the
	 * current fields. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) 
		{
		case 1:
			dialog = new TimePickerDialog(this,startTimeListener, startHour, startMinute, true);
			break;
		case 3:
			dialog = new TimePickerDialog(this,endTimeListener, endHour, endMinute, true);
			break;
		}
		return dialog;
	}

	/**
	 * Activity-managed dialogs are created once and then reused, so this resets the picker to the
	 * current fields each time it is shown again.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) 
		{
		case 1:
			((TimePickerDialog)dialog).updateTime(startHour, startMinute);
			break;
		case 3:
			((TimePickerDialog)dialog).updateTime(endHour, endMinute);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) 
		{
		case R.id.app_common_header_backBtn:
			// With a user id, this only starts the upload and does not call finish here. Without
			// one, it commits both strings and the four ints, then finishes.
			if (userId != null && userId.length() > 0) 
			{
				uploadSettings();
			}
			else
			{
				prefs.edit().putString("starttime_tag", startTimeString).commit();
				prefs.edit().putString("endtime_tag", endTimeString).commit();
				prefs.edit().putInt("voice_statH_tag", startHour).commit();
				prefs.edit().putInt("voice_statM_tag", startMinute).commit();
				prefs.edit().putInt("voice_endH_tag", endHour).commit();
				prefs.edit().putInt("voice_endM_tag", endMinute).commit();
				finish();
			}
			
			break;
		case R.id.mine_alert_panelStartTime:
			// The start row posts message 0 and the end row posts message 2 to handler. The dialog
			// ids used by onCreateDialog are 1 and 3.
			Message message = new Message();
			message.what = 0;
			handler.sendMessage(message);
			break;
		case R.id.mine_alert_panelEndTime:
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
			break;
		}
		
	}
	
	private void hideKeyboard()
	{
		// Does nothing when there is no input manager, no focused view or no window token for that
		// view.
		if ((inputMethodManager != null)&&(getCurrentFocus() != null)&&(getCurrentFocus().getApplicationWindowToken() != null))
		{
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getApplicationWindowToken(),
					0);
		}
	}
	
	Handler handler = new DialogMessageHandler(this);

	/**
	 * Returns true for back, so back never gets the default finish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same save path as the header back button. Every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (userId != null && userId.length() > 0) 
			{
				uploadSettings();
			}
			else
			{
				prefs.edit().putString("starttime_tag", startTimeString).commit();
				prefs.edit().putString("endtime_tag", endTimeString).commit();
				prefs.edit().putInt("voice_statH_tag", startHour).commit();
				prefs.edit().putInt("voice_statM_tag", startMinute).commit();
				prefs.edit().putInt("voice_endH_tag", endHour).commit();
				prefs.edit().putInt("voice_endM_tag", endMinute).commit();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void uploadSettings()
	{
		// Sends the receipt and do-not-disturb codes captured in loadSettings together with the
		// current time strings. The arguments follow the order used by
		// MineAlertSettingNewActivity: user id, receipt, do-not-disturb, start, end.
		new VoidMultiArgTask(new TimeSettingSaveCallback(this)).execute(userId,receiveState,notDisturbState,startTimeString,endTimeString);
	}

	@Override
	protected void onStop() {
		// Cancels a toast that is still showing and hides the keyboard when the page stops.
		super.onStop();
		if (toast != null)
		{
			toast.cancel();
		}
		hideKeyboard();
	}

}
