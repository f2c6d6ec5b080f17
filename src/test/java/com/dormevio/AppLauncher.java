package com.dormevio;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * The README's start command: starts the stand-in server, then the app as Android does (the manifest's
 * application class, then its LAUNCHER activity), lets the welcome timer run, follows the screens the app
 * itself starts, and prints the screen that is showing and its visible text. Run only on demand:
 * mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTest {

	@Test
	public void launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
		System.out.println("stand-in server: " + server.url());
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity screen = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
		for (int i = 0; i < 5; i++) {
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				break;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		ShadowLooper.idleMainLooper();
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println(visibleText(screen.getWindow().getDecorView()));
	}
}
