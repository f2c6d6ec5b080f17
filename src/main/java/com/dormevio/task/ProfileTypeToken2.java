/*
 * Subclasses Gson's TypeToken so getType() gives PublishResult2 for parsing, and keeps the
 * creating ProfileTask2 in owner.
 */
package com.dormevio.task;

import com.google.gson.reflect.TypeToken;

import com.dormevio.model.PublishResult2;

class ProfileTypeToken2 extends TypeToken<PublishResult2> {

	final ProfileTask2 owner;

	ProfileTypeToken2(ProfileTask2 owner) {
		super();
		this.owner = owner;
	}

}
