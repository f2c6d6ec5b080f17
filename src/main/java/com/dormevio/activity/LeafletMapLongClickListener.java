/*
 * On a long press, stores the pressed point as the activity's coordinates and saves them to
 * preferences as strings. It then clears the saved address and starts a reverse geocode of that
 * point.
 */
package com.dormevio.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class LeafletMapLongClickListener implements BaiduMap.OnMapLongClickListener {
    private final PublishBusinesscardMapBaiduActivity owner;

    LeafletMapLongClickListener(PublishBusinesscardMapBaiduActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        owner.latitude = latLng.latitude;
        owner.longitude = latLng.longitude;
        owner.prefs.edit().putString("latitude", String.valueOf(owner.latitude)).commit();
        owner.prefs.edit().putString("longitude", String.valueOf(owner.longitude)).commit();
        // The address is blanked so the old address is not left paired with the new coordinates
        // until a geocode result is handled.
        owner.prefs.edit().putString("address", "").commit();

        ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
        geoCodeOption.location(latLng);
        owner.geoCoder.reverseGeoCode(geoCodeOption);
    }
}
