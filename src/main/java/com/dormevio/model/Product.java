/*
 * Mutable product entry with a getter and setter for each field that store and return values as
 * given, with no checks. Price and discount are strings, so no arithmetic or formatting happens
 * here, and the row view is carried along with the data.
 */
package com.dormevio.model;

import com.dormevio.view.SlideView;

/**
 * A product of a goods leaflet. state "1" means url is used. slideView is the row view it is
 * bound to.
 */
public class Product {
	private String image;
	private String name;
	private String description;
	private String price;
	private String discount;
	private String state;
	private String url;
	/**
	 * Holds a view reference, so an instance that outlives its row keeps that view reachable until
	 * setSlideView(null) is called.
	 */
	private SlideView slideView;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
}
