/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult: the address
 * found for a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	private final LatLng location;
	private final String address;
	private final AddressComponent addressDetail;

	ReverseGeoCodeResult(LatLng location, String address, AddressComponent addressDetail) {
		this.location = location;
		this.address = address;
		this.addressDetail = addressDetail;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	/** The parts of the address. */
	public static class AddressComponent {
		/**
		 * There are only three parts here, while the SDK's AddressComponent also carries street,
		 * street number and more.
		 */
		public final String province;
		public final String city;
		public final String district;

		AddressComponent(String province, String city, String district) {
			this.province = province;
			this.city = city;
			this.district = district;
		}
	}
}
