/*
 * Runs the first-launch guide and registers for push messages. onCreate sets the welcome layout,
 * computes a 5:4 height from the screen width, attaches a GuidePagerAdapter to the ViewPager at
 * page 0, and then calls setupPushNotification. setupPushNotification reads the context field, so
 * it must run after onCreate has assigned it. On a state save, the current page index is written
 * out under "STATE_POSITION".
 */
package com.dormevio.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.UtilsPush;
import com.dormevio.R;

public class ADormeVioFirstActivity extends Activity{
	private GuidePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Layout resources for the five guide pages, in display order.
	 */
	int[] guideImageIds = new int[] {R.layout.intro_first, R.layout.intro_second, R.layout.intro_third, R.layout.intro_fourth, R.layout.intro_fifth};
	int screenWidth, layoutHeight;
	RelativeLayout.LayoutParams layoutParams;
	
	Context context;
	SharedPreferences preferences;
	
	/**
	 * Starts the push service with the manifest "api_key" meta value, but only if no binding
	 * exists yet. It then installs a custom notification builder, looking up its layout, view ids
	 * and drawable by resource name at runtime.
	 */
	private void setupPushNotification(){
		Resources resource = getResources();
		String packageName = getPackageName();
		if (!UtilsPush.hasBind(getApplicationContext())) {
			PushManager.startWork(
					getApplicationContext(),
					0,
					UtilsPush.getMetaValue(context, "api_key"));
		}
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				getApplicationContext(), resource.getIdentifier(
						"notification_custom_builder", "layout",
						packageName), resource.getIdentifier(
						"notification_icon", "id", packageName),
						resource.getIdentifier("notification_title",
								"id", packageName),
								resource.getIdentifier("notification_text",
										"id", packageName));
		// Auto-cancel removes the notification when tapped, and the defaults add vibration and
		// sound.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(resource.getIdentifier("simple_notification_icon", "drawable", packageName));
		// Registers the builder under builder id 1.
		PushManager.setNotificationBuilder(this, 1, cBuilder);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();//get width of screen
		// Keeps a 5:4 width-to-height ratio; for example, a 720-pixel-wide screen gives a height
		// of 720 * 5 / 4 = 900.
		layoutHeight = screenWidth * 5 / 4;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		
		// Must come before setupPushNotification, which passes this field to
		// UtilsPush.getMetaValue.
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		pagerAdapter = new GuidePagerAdapter(ADormeVioFirstActivity.this);
		viewPager = (ViewPager)findViewById(R.id.view_pager_container);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);

		setupPushNotification();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
