/*
 * Subclasses Gson's TypeToken so getType() gives CustomerDetail, and keeps the creating
 * SingleItemTask in owner.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.CustomerDetail;

class SingleItemTypeToken extends TypeToken<CustomerDetail> {

	final SingleItemTask owner;

	SingleItemTypeToken(SingleItemTask owner) {
		super();
		this.owner = owner;
	}

}
