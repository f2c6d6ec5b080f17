/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection: converts between points on the
 * ground and pixels of the map view. The stand-in map is a flat (equirectangular) map: the map's
 * centre is at the middle of the view and one pixel spans 360 / (256 * 2^zoom) degrees.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double degreesPerPixel() {
		return 360.0 / (256.0 * Math.pow(2, map.zoom));
	}

	public Point toScreenLocation(LatLng latLng) {
		double scale = degreesPerPixel();
		int x = (int) Math.round(map.mapView.getWidth() / 2.0 + (latLng.longitude - map.center.longitude) / scale);
		int y = (int) Math.round(map.mapView.getHeight() / 2.0 - (latLng.latitude - map.center.latitude) / scale);
		return new Point(x, y);
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = degreesPerPixel();
		double longitude = map.center.longitude + (point.x - map.mapView.getWidth() / 2.0) * scale;
		double latitude = map.center.latitude - (point.y - map.mapView.getHeight() / 2.0) * scale;
		return new LatLng(latitude, longitude);
	}
}
