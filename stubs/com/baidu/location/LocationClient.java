/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient. The location comes from
 * Android's own LocationManager: the newest last known location of any provider, delivered on the
 * main thread to the registered listeners, again every scan span (1000 ms or more) until stop().
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient implements Runnable {
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(this);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	/** Takes one fix and hands it to the listeners; schedules the next one when scanning. */
	@Override
	public void run() {
		if (!started) {
			return;
		}
		Location last = lastKnownLocation();
		if (last != null) {
			BDLocation location = new BDLocation(last);
			ArrayList<BDLocationListener> copy = new ArrayList<BDLocationListener>(listeners);
			for (BDLocationListener listener : copy) {
				listener.onReceiveLocation(location);
			}
		}
		if (started && option.scanSpan >= 1000) {
			handler.postDelayed(this, option.scanSpan);
		}
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location best = null;
		List<String> providers = manager.getProviders(false);
		for (String provider : providers) {
			Location location;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// 没有定位权限时这个来源不给位置
				location = null;
			}
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}
}
