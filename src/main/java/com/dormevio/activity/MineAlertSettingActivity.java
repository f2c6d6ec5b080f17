/*
 * Lets the user switch message receipt, vibration, sound and a do-not-disturb mode on or off. Each
 * choice is kept in default SharedPreferences, and vibration and sound are mirrored onto the
 * device ringer through AudioManager. onCreate first rewrites shake_tag and voice_tag from the
 * current ringer mode, then loadSettings copies the four flags into fields, and initViews wires
 * the SlipButtons and shows those flags. onChanged routes each switch change to its own setter,
 * which updates the field, commits the preference and shows a toast. The receipt and
 * do-not-disturb setters also start or stop PushManager work and a service addressed by an action
 * string.
 */
package com.dormevio.activity;

import android.app.Activity;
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
import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;

/**
 * Acts as both the click listener and the SlipButton change listener, so the view id decides which
 * branch handles an event.
 */
public class MineAlertSettingActivity extends Activity implements View.OnClickListener,SlipButtonListener{

	private Context context;
	private ImageView backButton;
	private SlipButton receiveSwitch;
	private SlipButton shakeSwitch;
	private SlipButton voiceSwitch;
	private SlipButton notDisturbSwitch;
	/**
	 * These defaults are replaced in onCreate, where loadSettings reads receive_tag (default true)
	 * and the other three tags (default false).
	 */
	private boolean receiveEnabled = true;
	private boolean shakeEnabled = false;
	private boolean voiceEnabled = false;
	private boolean notDisturbEnabled = false;
	private RelativeLayout timeSettingLayout;
	private SharedPreferences prefs;
	private Toast toast;
	
	/**
	 * Set in onCreate; applyRingerMode and the four mode helpers dereference it, so none of them
	 * may run before onCreate.
	 */
	AudioManager audioManager;
	
	
	ServiceConnection serviceConnection = new AlertSettingServiceConnection(this);
	
	/**
	 * Creates one Toast lazily with the application context and reuses it, so each new message
	 * replaces the text of the same Toast.
	 */
	private void showToast(String msg)
	{
		if (toast == null)
		{
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alert_setting_layout);
		
		context = this;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE); 
        // Derives the two sound flags from the device instead of the stored values. Silent gives
        // shake off and voice off, and vibrate gives shake on and voice off. Normal gives voice
        // on, with shake on when either ringer or notification vibration is ON. Any other ringer
        // mode leaves the stored flags unchanged.
        if (audioManager.getRingerMode()== AudioManager.RINGER_MODE_SILENT){
        	prefs.edit().putBoolean("shake_tag", false).commit();
			prefs.edit().putBoolean("voice_tag", false).commit();
        }else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_VIBRATE){
        	prefs.edit().putBoolean("shake_tag", true).commit();
			prefs.edit().putBoolean("voice_tag", false).commit();
        }else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_NORMAL){
        	if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON
                || audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)  == AudioManager.VIBRATE_SETTING_ON) {
        		prefs.edit().putBoolean("shake_tag", true).commit();
    			prefs.edit().putBoolean("voice_tag", true).commit();
			}else{
				prefs.edit().putBoolean("shake_tag", false).commit();
				prefs.edit().putBoolean("voice_tag", true).commit();
			}
        }
		
		// loadSettings must run before initViews, because initViews sets the switch states from
		// these fields. It also sets the bind flag to the receive switch, so the flag is read first.
		boolean bound = UtilsPush.hasBind(getApplicationContext());
		loadSettings();
		initViews();
		
		//启动推送
		if (receiveEnabled && !bound)
		{
			// Push work starts here only with receipt on and no recorded bind, using the value
			// UtilsPush.getMetaValue returns for "api_key".
			PushManager.startWork(getApplicationContext(), 0, UtilsPush.getMetaValue(context, "api_key"));
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Cancels a toast that is still showing, so it does not stay on screen once this page is
		// no longer visible.
		super.onStop();
		if (toast != null)
		{
			toast.cancel();
		}
	}

	/**
	 * Also passes receiveEnabled to UtilsPush.setBind. The shake_tag and voice_tag read here are
	 * the values onCreate just wrote from the ringer mode.
	 */
	private void loadSettings()
	{
		receiveEnabled = prefs.getBoolean("receive_tag", true);
		UtilsPush.setBind(context, receiveEnabled);
		shakeEnabled = prefs.getBoolean("shake_tag", false);
		voiceEnabled = prefs.getBoolean("voice_tag", false);
	    notDisturbEnabled = prefs.getBoolean("notDisturb_tag", false);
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
		// With receipt off, the three dependent switches are disabled. Their open state is still
		// set below, so they keep showing the stored value while greyed out.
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
	
	@Override
	public void onClick(View v) {
		// The back button finishes this activity, and the period row opens
		// MineAlertSettingTimeActivity to pick start and end times. Other ids are ignored.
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
	
	@Override
	public void onChanged(SlipButton sb, boolean stateOn) {
		// stateOn is the switch's new position. An id not listed here does nothing.
		switch (sb.getId())
		{
		case R.id.mine_alert_switchShowRecvMsg:
			setReceiveEnabled(stateOn);
			break;
		case R.id.mine_alert_switchShock:
			setShakeEnabled(stateOn);
		    break;
		case R.id.mine_alert_switchAudio:
			setVoiceEnabled(stateOn);
		    break;
		case R.id.mine_alert_switchNoLarm:
			setNotDisturbEnabled(stateOn);
		    break;
		}
	}
	
	/**
	 * Both branches commit the same value and differ only in the toast shown. The ringer is then
	 * recomputed from both flags, so a vibration change can also change how sound is played.
	 */
	private void setShakeEnabled(boolean enabled)
	{
		shakeEnabled = enabled;
		if (!shakeEnabled) 
		{
			prefs.edit().putBoolean("shake_tag", shakeEnabled).commit();
			showToast("\u5173\u95ed\u9707\u52a8");
		}
		else
		{
			prefs.edit().putBoolean("shake_tag", shakeEnabled).commit();
			showToast("\u5f00\u542f\u9707\u52a8");
		}
		applyRingerMode();
	}
	
	/**
	 * Maps the two flags to one of four device states. Voice and shake give normal with vibration,
	 * voice alone gives normal without vibration, shake alone gives vibrate, and neither gives
	 * silent. For example, turning voice off while shake is on gives vibrate mode.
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
        // Vibration is turned on for both the ringer and the notification type, which onCreate
        // reads back as shake on.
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
        // A normal ringer with both vibrate types OFF is the state that onCreate reads back as
        // voice on and shake off.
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
			showToast("\u5173\u95ed\u58f0\u97f3");
		}
		else
		{
			prefs.edit().putBoolean("voice_tag", voiceEnabled).commit();
			showToast("\u5f00\u542f\u58f0\u97f3");
		}
		applyRingerMode();
	}
	
	/**
	 * Keeps the bind flag, receive_tag, the enabled state of the three dependent switches and
	 * PushManager work in step with the switch. Off stops push work, and on starts it again with
	 * the api_key value.
	 */
	private void setReceiveEnabled(boolean enabled)
	{
		receiveEnabled = enabled;
		UtilsPush.setBind(context, receiveEnabled);
		if (!receiveEnabled) 
		{
			prefs.edit().putBoolean("receive_tag", receiveEnabled).commit();
			shakeSwitch.setEnabled(false);
			voiceSwitch.setEnabled(false);
			notDisturbSwitch.setEnabled(false);
			showToast("\u4e0d\u63a5\u6536\u6d88\u606f");
			PushManager.stopWork(getApplicationContext());
		}
		else
		{
			prefs.edit().putBoolean("receive_tag", receiveEnabled).commit();
			shakeSwitch.setEnabled(true);
			voiceSwitch.setEnabled(true);
			notDisturbSwitch.setEnabled(true);
			showToast("\u63a5\u6536\u6d88\u606f");
			PushManager.startWork(getApplicationContext(), 0, UtilsPush.getMetaValue(context, "api_key"));
		}
	}
	
	/**
	 * Turning the mode off resets the stored window to 8:00–21:00 under the mian_voice_* keys and
	 * stops the service. It then restarts push work if receipt is on. Turning it on starts the
	 * service and then binds to it with serviceConnection.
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
			showToast("\u5173\u95ed\u514d\u6253\u6270\u6a21\u5f0f");
			stopPushService();
			if (receiveEnabled)
			{
				PushManager.startWork(getApplicationContext(), 0, UtilsPush.getMetaValue(MineAlertSettingActivity.this, "api_key"));
			}
		}
		else
		{
			prefs.edit().putBoolean("notDisturb_tag", notDisturbEnabled).commit();
			showToast("\u5f00\u542f\u514d\u6253\u6270\u6a21\u5f0f");
			startPushService();
			bindPushService();
		}
	}
	
	/**
	 * The start, bind and stop helpers all use the same action string, so they address the same
	 * service. BIND_AUTO_CREATE creates it if it is not already running.
	 */
	private void bindPushService()
	{
		Intent intent = new Intent("com.interactive.activity.ServiceDemo");
        bindService(intent,serviceConnection,Context.BIND_AUTO_CREATE);
	}

	private void startPushService()
	{
		startService(new Intent("com.interactive.activity.ServiceDemo"));
	}
	
	private void stopPushService()
	{
		stopService(new Intent("com.interactive.activity.ServiceDemo"));
	}
	
}
