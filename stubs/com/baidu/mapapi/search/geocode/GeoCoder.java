/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder. There is no address
 * service: a reverse geocode builds the address from the point's coordinates ("经度 x，纬度 y", six
 * decimals; the stand-in has no region table, so province, city and district are empty) and hands
 * the result to the listener on the main thread, as the SDK answers asynchronously.
 */
package com.baidu.mapapi.search.geocode;

import java.util.Locale;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder implements Handler.Callback {
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		LatLng point = option.location;
		String address = String.format(Locale.US, "经度 %.6f，纬度 %.6f", point.longitude, point.latitude);
		ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address,
				new ReverseGeoCodeResult.AddressComponent("", "", ""));
		return handler.sendMessage(handler.obtainMessage(0, result));
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (listener != null) {
			listener.onGetReverseGeoCodeResult((ReverseGeoCodeResult) msg.obj);
		}
		return true;
	}
}
