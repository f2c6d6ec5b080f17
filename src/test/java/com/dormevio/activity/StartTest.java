/*
 * Tests the app's launch path from the welcome screen. With first_tag unset the guide opens, and
 * its last page leads to login. With first_tag false, a stored login opens the main tabs and no
 * login opens the login screen.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dormevio.AppTest;
import com.dormevio.R;

/** The app's start: welcome screen, then the guide on a new install, else the main tabs or the login screen. */
public class StartTest extends AppTest {

	private ADormeVioWelcomeActivity welcome() {
		ADormeVioWelcomeActivity welcome = start(ADormeVioWelcomeActivity.class, new Intent());
		// Idles the main looper for three seconds so the welcome screen's delayed move to the next
		// screen has run.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return welcome;
	}

	@Test
	public void firstLaunchGoesWelcomeGuideLogin() {
		ADormeVioFirstActivity guide = next(welcome(), ADormeVioFirstActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager_container);
		// The guide has five pages, and its start button is visible on the last one (index 4).
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4);
		ShadowLooper.idleMainLooper();
		View startButton = pager.findViewById(R.id.start);
		assertEquals(View.VISIBLE, startButton.getVisibility());
		startButton.performClick();
		// Starting from the guide stores first_tag false, so later launches skip the guide.
		assertFalse(prefs().getBoolean("first_tag", true));
		next(guide, LoginActivity.class);
	}

	@Test
	public void storedLoginOpensManageTab() {
		String phone = newAccount("secret1");
		login(phone, "secret1");
		prefs().edit().putBoolean("first_tag", false).commit();
		TabFragMainActivity tabs = next(welcome(), TabFragMainActivity.class);
		// A stored login opens the tabs on page 0.
		assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void launchWithoutLoginOpensLogin() {
		prefs().edit().putBoolean("first_tag", false).commit();
		next(welcome(), LoginActivity.class);
	}
}
