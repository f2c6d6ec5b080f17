/*
 * Shows the same four alert switches as MineAlertSettingActivity, keeps their state in default
 * SharedPreferences and, when a user id is stored, passes receipt and do-not-disturb changes to
 * VoidMultiArgTask. onCreate reads the user id and the saved start and end times, and rewrites
 * shake_tag and voice_tag from the device ringer. It may then start push work, and runs initViews,
 * loadSettings and refreshSwitches in that order. With a user id it also runs ProductInfoTask.
 * Vibration and sound changes only touch preferences and the ringer through AudioManager, and the
 * setters show no toasts.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.UtilsPush;
import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.AlertSettingInfo;
import com.dormevio.task.ProductInfoTask;
import com.dormevio.task.VoidMultiArgTask;
import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;

public class MineAlertSettingNewActivity extends NetBaseActivity implements View.OnClickListener,SlipButtonListener
{
	Context context;
	private ImageView backButton;
	/**
	 * This field, like the other fields declared without private, can be reached from other
	 * classes in this package.
	 */
	SlipButton receiveSwitch;
	private SlipButton shakeSwitch;
	private SlipButton voiceSwitch;
	SlipButton notDisturbSwitch;
	private RelativeLayout timeSettingLayout;
	SharedPreferences prefs;
	AudioManager audioManager;
	private Toast toast;
	
	
	ServiceConnection serviceConnection = new AlertSettingNewServiceConnection(this);
	AlertSettingInfo settingsModel;
	
	/**
	 * Initial values are replaced by loadSettings during onCreate.
	 */
	boolean receiveEnabled = true;
	private boolean shakeEnabled = false;
	private boolean voiceEnabled = false;
	boolean notDisturbEnabled = false;
	private String userId;
	private String pushStatus;
	private String notDisturbStatus;
	String startTime;
	String endTime;
	/**
	 * Set to "1" before an upload caused by the receipt switch and to "2" before one caused by the
	 * do-not-disturb switch. It stays "" until the first upload.
	 */
	String switchSource = "";


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_setting_layout);
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty UID, which is the default, skips both uploadUserId and uploadSettings, because
		// every call site checks for a non-empty userId.
		userId = prefs.getString("UID", "");
		startTime = prefs.getString("starttime_tag", "");
		endTime = prefs.getString("endtime_tag", "");
		settingsModel = new AlertSettingInfo();
		
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE); 
        // Uses the same ringer-to-flag mapping as MineAlertSettingActivity. Silent turns both
        // flags off, vibrate sets shake only, and normal sets voice on, with shake on if either
        // vibrate type is ON.
        if (audioManager.getRingerMode()== AudioManager.RINGER_MODE_SILENT)
        {
        	prefs.edit().putBoolean("shake_tag", false).commit();
			prefs.edit().putBoolean("voice_tag", false).commit();
        }
        else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_VIBRATE)
        {
        	prefs.edit().putBoolean("shake_tag", true).commit();
			prefs.edit().putBoolean("voice_tag", false).commit();
        }
        else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_NORMAL)
        {
        	if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON
                || audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)  == AudioManager.VIBRATE_SETTING_ON)
        	{
        		prefs.edit().putBoolean("shake_tag", true).commit();
    			prefs.edit().putBoolean("voice_tag", true).commit();
			}
        	else
        	{
				prefs.edit().putBoolean("shake_tag", false).commit();
				prefs.edit().putBoolean("voice_tag", true).commit();
			}
        }
		
		//启动推送
		if (!UtilsPush.hasBind(getApplicationContext()))
		{
			// Starts push work whenever UtilsPush reports no bind. receive_tag is not read at this
			// point, because loadSettings runs later.
			PushManager.startWork(getApplicationContext(), 0, UtilsPush.getMetaValue(context, "api_key"));
		}
		
		// initViews has to come first, because refreshSwitches dereferences the switch fields it
		// assigns. loadSettings then supplies the flags that refreshSwitches displays.
		initViews();
		loadSettings();
		refreshSwitches();
		if (userId != null && userId.length() > 0) 
		{
			uploadUserId();
		}
	}
	
	
	/**
	 * Reads only the four flags and leaves the bind flag as it is. shake_tag and voice_tag were
	 * just rewritten from the ringer mode.
	 */
	private void loadSettings()
	{
		receiveEnabled = prefs.getBoolean("receive_tag", true);
		shakeEnabled = prefs.getBoolean("shake_tag", false);
		voiceEnabled = prefs.getBoolean("voice_tag", false);
	    notDisturbEnabled = prefs.getBoolean("notDisturb_tag", false);
	}
	
	/**
	 * Package-visible. It reuses one lazily created Toast, which onStop cancels.
	 */
	void showToast(String msg)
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
		receiveSwitch = (SlipButton)findViewById(R.id.mine_alert_switchShowRecvMsg);
		receiveSwitch.setOnChangedListener(this);
		shakeSwitch = (SlipButton)findViewById(R.id.mine_alert_switchShock);
		shakeSwitch.setOnChangedListener(this);
		voiceSwitch = (SlipButton)findViewById(R.id.mine_alert_switchAudio);
		voiceSwitch.setOnChangedListener(this);
		notDisturbSwitch = (SlipButton)findViewById(R.id.mine_alert_switchNoLarm);
		notDisturbSwitch.setOnChangedListener(this);
		timeSettingLayout = (RelativeLayout)findViewById(R.id.mine_alert_btnMsgAlertPeriod);
		timeSettingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.app_common_header_backBtn:
			finish();
			break;
		case R.id.mine_alert_btnMsgAlertPeriod:
			Intent intent = new Intent();
			intent.setClass(context, MineAlertSettingTimeActivity.class);
			startActivity(intent);
			break;
		}
		
	}
	
	/**
	 * Only the receipt and do-not-disturb switches lead to uploadSettings, and only when a user id
	 * exists. The setter runs first, so the upload encodes the new flag.
	 */
	@Override
	public void onChanged(SlipButton sb, boolean stateOn) {
		switch (sb.getId())
		{
		case R.id.mine_alert_switchShowRecvMsg:
			setReceiveEnabled(stateOn);
			if (userId != null && userId.length() > 0) 
			{
				switchSource = "1";
				uploadSettings();
			}
			break;
		case R.id.mine_alert_switchShock:
			setShakeEnabled(stateOn);
		    break;
		case R.id.mine_alert_switchAudio:
			setVoiceEnabled(stateOn);
		    break;
		case R.id.mine_alert_switchNoLarm:
			setNotDisturbEnabled(stateOn);
			if (userId != null && userId.length() > 0) 
			{
				switchSource = "2";
				uploadSettings();
			}
		    break;
		}
	}
	
	/**
	 * Commits shake_tag and then recomputes the ringer from both flags.
	 */
	private void setShakeEnabled(boolean enabled)
	{
		shakeEnabled = enabled;
		if (!shakeEnabled) 
		{
			prefs.edit().putBoolean("shake_tag", shakeEnabled).commit();
		}
		else
		{
			prefs.edit().putBoolean("shake_tag", shakeEnabled).commit();
		}
		applyRingerMode();
	}
	
	/**
	 * For example, voice on with shake off selects applySoundOnlyMode, which gives a normal ringer
	 * with vibration off.
	 */
	private void applyRingerMode()
	{
		if (voiceEnabled && shakeEnabled) 
        { 
            applyNormalMode(audioManager); 
        }
        else if (voiceEnabled && !shakeEnabled) 
        { 
            applySoundOnlyMode(audioManager); 
        }
        else if (!voiceEnabled && shakeEnabled) 
        { 
            applyVibrateMode(audioManager); 
        }
        else if (!voiceEnabled && !shakeEnabled) 
        { 
            applySilentMode(audioManager); 
        }
	}
	
	/** 
	 * Restore Normal Mode 
	 */ 
    protected void applyNormalMode(AudioManager am) { 
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON); 
    } 

    /** 
     * Apply Silent Mode 
     */ 
    protected void applySilentMode(AudioManager am) { 
        am.setRingerMode(AudioManager.RINGER_MODE_SILENT); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF); 
    } 

    /** 
     * Apply Vibrate Mode 
     */ 
    protected void applyVibrateMode(AudioManager am) { 
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON); 
    } 

    /** 
     * Apply Normal w/o vibrate Mode 
     */ 
    protected void applySoundOnlyMode(AudioManager am) { 
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF); 
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF); 
    }
	
	private void setVoiceEnabled(boolean enabled)
	{
		voiceEnabled = enabled;
		if (!voiceEnabled) 
		{
			prefs.edit().putBoolean("voice_tag", voiceEnabled).commit();
		}
		else
		{
			prefs.edit().putBoolean("voice_tag", voiceEnabled).commit();
		}
		applyRingerMode();
	}
	
	/**
	 * Stores receive_tag and enables or disables the three dependent switches. Push work is not
	 * started or stopped here.
	 */
	private void setReceiveEnabled(boolean enabled)
	{
		receiveEnabled = enabled;
		if (!receiveEnabled) 
		{
			prefs.edit().putBoolean("receive_tag", receiveEnabled).commit();
			shakeSwitch.setEnabled(false);
			voiceSwitch.setEnabled(false);
			notDisturbSwitch.setEnabled(false);
		}
		else
		{
			prefs.edit().putBoolean("receive_tag", receiveEnabled).commit();
			shakeSwitch.setEnabled(true);
			voiceSwitch.setEnabled(true);
			notDisturbSwitch.setEnabled(true);
		}
	}
	
	/**
	 * Switching off resets the stored window to 8:00–21:00 under the mian_voice_* keys. Switching
	 * on only stores the flag.
	 */
	private void setNotDisturbEnabled(boolean enabled)
	{
		notDisturbEnabled = enabled;
		if (!notDisturbEnabled) 
		{
			prefs.edit().putBoolean("notDisturb_tag", notDisturbEnabled).commit();
			prefs.edit().putInt("mian_voice_statH_tag", 8).commit();
			prefs.edit().putInt("mian_voice_statM_tag", 0).commit();
			prefs.edit().putInt("mian_voice_endH_tag", 21).commit();
			prefs.edit().putInt("mian_voice_endM_tag", 0).commit();
		}
		else
		{
			prefs.edit().putBoolean("notDisturb_tag", notDisturbEnabled).commit();
		}
	}
	
	/**
	 * Shows the four fields on the switches. With receipt off, the other three switches are
	 * disabled but still show their stored open state.
	 */
	final void refreshSwitches()
	{
		if (receiveEnabled) 
		{
			receiveSwitch.setIsOpen(true);
			shakeSwitch.setEnabled(true);
			voiceSwitch.setEnabled(true);
			notDisturbSwitch.setEnabled(true);
		}
		else
		{
			receiveSwitch.setIsOpen(false);
			shakeSwitch.setEnabled(false);
			voiceSwitch.setEnabled(false);
			notDisturbSwitch.setEnabled(false);
		}
		if (shakeEnabled) 
		{
			shakeSwitch.setIsOpen(true);
		}
		else
		{
			shakeSwitch.setIsOpen(false);
		}
		if (voiceEnabled) 
		{
			voiceSwitch.setIsOpen(true);
		}
		else
		{
			voiceSwitch.setIsOpen(false);
		}
		if (notDisturbEnabled) 
		{
			notDisturbSwitch.setIsOpen(true);
		}
		else
		{
			notDisturbSwitch.setIsOpen(false);
		}
	}
	
	/**
	 * Runs ProductInfoTask on userId with a callback that holds this activity. onCreate calls it
	 * only when userId is non-empty.
	 */
	private void uploadUserId()
	{
		new ProductInfoTask(new AlertSettingLoadCallback(this)).execute(userId);
	}
	
	/**
	 * Encodes each flag as "1" for on and "2" for off. For example, receipt on with do-not-disturb
	 * off sends "1" and "2". The times are read again from preferences so that values saved after
	 * onCreate are included. The argument order is user id, push status, do-not-disturb status,
	 * start, end.
	 */
	private void uploadSettings()
	{
		if (receiveEnabled) 
		{
			pushStatus = "1";
		}
		else
		{
			pushStatus = "2";
		}
		if (notDisturbEnabled)
		{
			notDisturbStatus = "1";
		}
		else
		{
			notDisturbStatus = "2";
		}
		startTime = prefs.getString("starttime_tag", "");
		endTime = prefs.getString("endtime_tag", "");
		new VoidMultiArgTask(new AlertSettingSaveCallback(this)).execute(userId,pushStatus,notDisturbStatus,startTime,endTime);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		// Cancels a toast that is still showing when the page stops.
		super.onStop();
		if (toast != null)
		{
			toast.cancel();
		}
	}
	
}
