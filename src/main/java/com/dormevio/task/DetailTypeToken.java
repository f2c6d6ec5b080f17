/*
 * Captures the Stub type for the Gson call in DetailTask.parseResponse.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.Stub;

class DetailTypeToken extends TypeToken<Stub> {
	final DetailTask task;

	DetailTypeToken(DetailTask task) {
		this.task = task;
	}
}
