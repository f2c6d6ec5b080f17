/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationConfigeration (the SDK's spelling):
 * how the map's location layer shows the user's position.
 */
package com.baidu.mapapi.map;

public class MyLocationConfigeration {
	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfigeration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}

	public enum LocationMode {
		/** The map does not follow the position. */
		NORMAL
	}
}
