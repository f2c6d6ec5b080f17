/*
 * Welcome screen that reads the saved username, password and first-launch flag from the default
 * shared preferences. It then starts a WelcomeCountDownTimer, which is given this activity and the
 * values 2000 and 1000.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dormevio.R;

public class ADormeVioWelcomeActivity extends Activity{
	Context context;
	SharedPreferences preferences;
	String username, password;
	boolean isFirstLaunch = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_layout);
		
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Missing keys give empty strings rather than null.
		username = preferences.getString("username", "");
		password = preferences.getString("password", "");
		// Defaults to true when the key was never written, so a fresh install counts as a first
		// launch.
		isFirstLaunch = preferences.getBoolean("first_tag", true);//第一次启动
		
		WelcomeCountDownTimer welcomeTimer = new WelcomeCountDownTimer(ADormeVioWelcomeActivity.this,2000,1000);
		welcomeTimer.start();

	}
}
