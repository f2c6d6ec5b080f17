/*
 * Receives a location fix for the map screen, stops further updates and puts the fix on the map as
 * location data. Only while locateEnabled is set, the fix also becomes the chosen point: its
 * coordinates go to the activity and to preferences, a reverse geocode starts, and locateEnabled
 * is cleared.
 */
package com.dormevio.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class MapLocationListener implements BDLocationListener {
    private final PublishBusinesscardMapBaiduActivity owner;

    public MapLocationListener(PublishBusinesscardMapBaiduActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix, or an activity whose mapView is null, ends the call before the client is
        // stopped, so updates keep arriving.
        if (bdLocation == null || owner.mapView == null) {
            return;
        }

        // Stopping here means each start of the client yields one handled fix.
        owner.locationClient.stop();
        // 关闭定位图层
        owner.baiduMap.setMyLocationEnabled(false);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(0).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        owner.baiduMap.setMyLocationData(locData);

        if (owner.locateEnabled) {
            // Cleared first, so a fix from a later restart only updates the map data and leaves
            // the saved point alone.
            owner.locateEnabled = false;

            LatLng mapCenter = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            owner.latitude = mapCenter.latitude;
            owner.longitude = mapCenter.longitude;
            owner.prefs.edit().putString("latitude", String.valueOf(owner.latitude)).commit();
            owner.prefs.edit().putString("longitude", String.valueOf(owner.longitude)).commit();

            ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
            geoCodeOption.location(mapCenter);
            owner.geoCoder.reverseGeoCode(geoCodeOption);

            // 关闭定位图层
            owner.baiduMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onReceivePoi(BDLocation bdLocation) {
    }
}
