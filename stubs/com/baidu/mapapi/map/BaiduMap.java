/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the state of one MapView (centre,
 * zoom, location layer, the info window shown) and the app's long-click listener, which gets the
 * point under a long press on the view.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	final MapView mapView;
	LatLng center = new LatLng(0, 0);
	float zoom = 12;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfigeration myLocationConfigeration;
	private InfoWindow infoWindow;
	private OnMapLongClickListener longClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng latLng);
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	/** Called by MapView on a long press at the point. */
	void longClick(LatLng latLng) {
		if (longClickListener != null) {
			longClickListener.onMapLongClick(latLng);
		}
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			center = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = update.zoom;
		}
		if (infoWindow != null) {
			mapView.placeInfoWindow(infoWindow.view, getProjection().toScreenLocation(infoWindow.position));
		}
	}

	/** The stand-in map does not animate: the change is made at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationConfigeration(MyLocationConfigeration configeration) {
		myLocationConfigeration = configeration;
	}

	/** Shows the window's view at its point, in place of the window shown before. */
	public void showInfoWindow(InfoWindow window) {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
		}
		infoWindow = window;
		mapView.placeInfoWindow(window.view, getProjection().toScreenLocation(window.position));
	}

	/** Removes everything shown on the map. */
	public void clear() {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}
}
