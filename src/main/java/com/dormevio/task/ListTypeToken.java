/*
 * Captures List<Leaflet> so that ListTask can have Gson build a typed list from the data array.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.dormevio.model.Leaflet;

class ListTypeToken extends TypeToken<List<Leaflet>> {
	final ListTask task;

	ListTypeToken(ListTask task) {
		this.task = task;
	}
}
