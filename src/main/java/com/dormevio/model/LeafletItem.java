package com.dormevio.model;

/**
 * A public leaflet of leaflets/leaflets_list, filled by Gson. A non-empty code means the leaflet
 * is opened with its password.
 */
public class LeafletItem {
	private String title;
	private String subtitle;
	private String address;
	private String image_url;
	private String badge_count;
	private String code;
	private String password;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getAddress() {
		return address;
	}

	public String getIconUrl() {
		return image_url;
	}

	public String getBadgeCount() {
		return badge_count;
	}

	public String getCode() {
		return code;
	}

	public String getPassword() {
		return password;
	}

	public String getUrl() {
		return url;
	}
}
