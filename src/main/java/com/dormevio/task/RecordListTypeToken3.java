/*
 * Subclasses Gson's TypeToken to capture List<CustomerGroup> for getType(), and keeps the
 * SearchTask passed at construction in owner.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.CustomerGroup;

import java.util.List;

class RecordListTypeToken3 extends TypeToken<List<CustomerGroup>> {

	final SearchTask owner;

	RecordListTypeToken3(SearchTask owner) {
		super();
		this.owner = owner;
	}

}
