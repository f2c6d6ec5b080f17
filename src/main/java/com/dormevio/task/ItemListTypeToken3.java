package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.Order;

import java.util.List;

/**
 * Gson type for a list of orders.
 */
class ItemListTypeToken3 extends TypeToken<List<Order>> {
	/**
	 * The subclass keeps List<Order> visible to Gson despite type erasure.
	 */
	final ItemListTask2 task;

	ItemListTypeToken3(ItemListTask2 task) {
		this.task = task;
	}
}
