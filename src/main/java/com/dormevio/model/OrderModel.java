package com.dormevio.model;

/**
 * Reply of leaflets/api_get_fee, filled by Gson: the renewal prices.
 */
public class OrderModel {
	private String day_price;
	private String month_price;
	private String year_price;

	public String getDayPrice() {
		return day_price;
	}

	public String getMonthPrice() {
		return month_price;
	}

	public String getYearPrice() {
		return year_price;
	}
}
