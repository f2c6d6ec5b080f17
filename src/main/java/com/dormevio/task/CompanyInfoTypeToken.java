/*
 * Gson type token that captures PublishResult for CompanyInfoLoadTask's data-object parse.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;
import com.dormevio.model.PublishResult;

class CompanyInfoTypeToken extends TypeToken<PublishResult> {

	final CompanyInfoLoadTask task;

	CompanyInfoTypeToken(CompanyInfoLoadTask task) {
		this.task = task;
	}
}
