/*
 * Captures the generic type ArrayList<BusinessCardContact> so that ShopDetailTask can hand it to
 * Gson when deserializing the contact array.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import com.dormevio.model.BusinessCardContact;

class ContactTypeToken extends TypeToken<ArrayList<BusinessCardContact>> {
	final ShopDetailTask task;

	ContactTypeToken(ShopDetailTask task) {
		this.task = task;
	}
}
