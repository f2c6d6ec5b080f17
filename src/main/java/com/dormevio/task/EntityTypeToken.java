/*
 * Gson type token for RegisterResult, used by EntityLoadTask when it maps the data object.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.bean.RegisterResult;

class EntityTypeToken extends TypeToken<RegisterResult> {

    final EntityLoadTask task;

	EntityTypeToken(EntityLoadTask task) {
		this.task = task;
	}
}
