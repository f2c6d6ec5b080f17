/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory: decodes marker
 * images from the app's resources (through the context given to SDKInitializer).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		Context context = SDKInitializer.getContext();
		if (context == null) {
			return new BitmapDescriptor(null);
		}
		return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resourceId));
	}
}
