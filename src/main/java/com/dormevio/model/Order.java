package com.dormevio.model;

/**
 * A product of a goods leaflet with its sales, from data/goods_list, filled by Gson. tag_id is
 * the product id.
 */
public class Order {
	private String tag_id;
	private String name;
	private String subtitle;
	private String price;
	private String original_price;
	private String quantity;
	private String image;

	public String getTagId() {
		return tag_id;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginalPrice() {
		return original_price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getImage() {
		return image;
	}
}
