/*
 * Subclasses Gson's TypeToken so getType() yields VersionInfo, and stores the creating
 * SingleItemByIdTask in owner.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.VersionInfo;

class SingleItemByIdTypeToken extends TypeToken<VersionInfo> {

	final SingleItemByIdTask owner;

	SingleItemByIdTypeToken(SingleItemByIdTask owner) {
		super();
		this.owner = owner;
	}

}
