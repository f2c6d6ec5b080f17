/*
 * Gson type token for List<LeafletItem>, letting ItemListLoadTask deserialize the list with its
 * element type.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.LeafletItem;

import java.util.List;

class ItemListTypeToken extends TypeToken<List<LeafletItem>> {

	final ItemListLoadTask task;

	ItemListTypeToken(ItemListLoadTask task) {
		this.task = task;
	}
}
