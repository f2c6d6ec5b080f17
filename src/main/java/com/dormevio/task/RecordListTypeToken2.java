package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.Customer;

import java.util.List;

/**
 * Gson type for a list of customers.
 */
class RecordListTypeToken2 extends TypeToken<List<Customer>> {
	/**
	 * The subclass keeps List<Customer> visible to Gson despite type erasure.
	 */
	final RecordListTask2 task;

	RecordListTypeToken2(RecordListTask2 task) {
		this.task = task;
	}
}
