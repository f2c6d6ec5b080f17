/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener: receives the fixes
 * that the stand-in LocationClient takes from Android's LocationManager.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
