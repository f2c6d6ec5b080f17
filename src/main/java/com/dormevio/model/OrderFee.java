package com.dormevio.model;

/**
 * Reply of index/alipay_order, filled by Gson: the total fee and the order number.
 */
public class OrderFee {
	private String fee;
	private String order_id;

	public String getFee() {
		return fee;
	}

	public String getOrderId() {
		return order_id;
	}
}
