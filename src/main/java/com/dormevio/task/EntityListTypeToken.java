/*
 * Gson type token for List<YellowPageItem>, so EntityListLoadTask's parse keeps the element type
 * despite erasure.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.YellowPageItem;

import java.util.List;

class EntityListTypeToken extends TypeToken<List<YellowPageItem>> {

	final EntityListLoadTask task;

	EntityListTypeToken(EntityListLoadTask task) {
		this.task = task;
	}
}
