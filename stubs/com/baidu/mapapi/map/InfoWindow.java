/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.InfoWindow: a view shown on the map at a
 * point; a non-null listener gets the clicks on the view.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;
	final LatLng position;

	public InfoWindow(View view, LatLng position, View.OnClickListener listener) {
		this.view = view;
		this.position = position;
		if (listener != null) {
			view.setOnClickListener(listener);
		}
	}
}
