/*
 * Background service that, on each start command, runs a DemoTimerTask at once and then every 60
 * seconds. refreshPushWork starts or stops push work from preferences. Receiving must be on. With
 * the do-not-disturb flag on, push runs only inside a daily window: the user's start and end times
 * if both were set, else 08:00 to 21:00, and the window may wrap past midnight. A new start
 * command cancels the old timer, and onDestroy cancels the current one.
 */
package com.dormevio.activity;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.UtilsPush;

import java.util.Calendar;
import java.util.Timer;

public class ServiceDemo extends Service {

	Timer timer;
	
	@Override
	public IBinder onBind(Intent intent) {
		com.dormevio.common.Logger.log("ServiceDemo"," onBind ");
		return null;
	}
	
	@Override
	public void onCreate() {
		com.dormevio.common.Logger.log("ServiceDemo"," onCreate ");
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null){
			timer.cancel();
		}
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		com.dormevio.common.Logger.log("ServiceDemo"," 1onStart ");
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		com.dormevio.common.Logger.log("ServiceDemo"," onStartCommand ");
		// Cancelling the previous timer stops repeated start commands from stacking several
		// schedules.
		if (timer != null){
			timer.cancel();
		}
		timer = new Timer();
		DemoTimerTask DTT = new DemoTimerTask(this);
		// The first run has a 0 ms delay, then it repeats every 60000 ms, once a minute.
		timer.schedule(DTT,0, 60000);
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 *  重新注册  
	 */
	final void refreshPushWork(){		

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		boolean disturbFree = preferences.getBoolean("notDisturb_tag", false);	
		boolean receiveStatus = preferences.getBoolean("receive_tag", true);
		
		// receive_tag defaults to true, so push stays on unless turned off; notDisturb_tag
		// defaults to false, so the window applies only once it is enabled.
		if (receiveStatus){
			if (disturbFree){				
				// 获取当前时间
				Calendar currentTime = Calendar.getInstance();
				int nowhour = currentTime.get(Calendar.HOUR_OF_DAY);
				int nowminute = currentTime.get(Calendar.MINUTE);
				
				boolean autostatus = preferences.getBoolean("startsetting_tag", false);
				boolean autostatusend = preferences.getBoolean("endsetting_tag", false);
				int stathour = preferences.getInt("voice_statH_tag", 8);
				int statminute = preferences.getInt("voice_statM_tag", 0);
				int endhour = preferences.getInt("voice_endH_tag", 21);
				int endminute = preferences.getInt("voice_endM_tag", 0);
					
				// 开始、结束时间都设置过才用用户的时段，否则用默认的 08:00-21:00
				if (autostatus == false || autostatusend == false){
					endhour = 21;
					endminute = 0;
					stathour = 8;
					statminute = 0;
				}
				
				// Same-day window: push stops only when the current time is strictly after the end
				// or strictly before the start. Both edges are inclusive, so with 08:00 to 21:00,
				// 21:00 starts work and 21:01 stops it.
				if (stathour < endhour || (stathour == endhour && statminute <= endminute) ) {
					if ((nowhour >= endhour && (nowhour != endhour || nowminute > endminute))
							|| (nowhour <= stathour && (nowhour != stathour || nowminute < statminute))) {
						// 反注册
						PushManager.stopWork(getApplicationContext());										
					} else {
                       //开启服务
                        PushManager.startWork(getApplicationContext(),
								0,UtilsPush.getMetaValue(this, "api_key"));
					}
				
				}else{
					// 时段跨越午夜，结束时间顺延一天
					if (nowhour < stathour) {
						nowhour += 24;
						endhour += 24;
					} else {
						endhour += 24;
					}
					if ((nowhour >= endhour && (nowhour != endhour || nowminute > endminute))
							|| (nowhour <= stathour && (nowhour != stathour || nowminute < statminute))) {
						// 反注册
						PushManager.stopWork(getApplicationContext());										
					} else {
                       //开启服务
                        PushManager.startWork(getApplicationContext(),
								0,UtilsPush.getMetaValue(this, "api_key"));
					}

				}
			                
			}else{
                //开启服务
                PushManager.startWork(getApplicationContext(),
						0,UtilsPush.getMetaValue(this, "api_key"));
			}
		}else{
			// 停止服务
			PushManager.stopWork(getApplicationContext());
		}

	}
}
